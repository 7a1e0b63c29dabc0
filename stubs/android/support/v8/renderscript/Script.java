/*
 * setVar, forEach and create methods keep or run nothing, unlike RenderScript.
 */
package android.support.v8.renderscript;

/*
 * Stand-in for the RenderScript support runtime (a renderer, not served here): only the members
 * that ly.img.android.rembrandt.ScriptC_rembrandt calls. Nothing runs a script.
 */
public class Script {
    public static class FieldID {
    }

    public static class KernelID {
    }

    public static class LaunchOptions {
    }

    protected void setVar(int index, float value) {
    }

    protected void setVar(int index, Allocation value) {
    }

    protected void setVar(int index, FieldPacker value, Element element, int[] dimensions) {
    }

    protected FieldID createFieldID(int slot, Element element) {
        return new FieldID();
    }

    protected KernelID createKernelID(int slot, int signature, Element in, Element out) {
        return new KernelID();
    }

    protected void forEach(int slot, Allocation in, Allocation out, FieldPacker params, LaunchOptions options) {
    }
}
