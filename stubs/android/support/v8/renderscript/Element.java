/*
 * Fresh Element per call; isCompatible is identity, unlike RenderScript.
 */
package android.support.v8.renderscript;

/*
 * Stand-in for the RenderScript support runtime (a renderer, not served here): only the members
 * that ly.img.android.rembrandt.ScriptC_rembrandt calls. Nothing runs a script.
 */
public class Element {
    public static Element F32(RenderScript rs) {
        return new Element();
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }

    public static Element ALLOCATION(RenderScript rs) {
        return new Element();
    }

    public boolean isCompatible(Element element) {
        return this == element;
    }
}
