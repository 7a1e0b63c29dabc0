package android.support.v8.renderscript;

/*
 * Stand-in for the RenderScript support runtime (a renderer, not served here): only the members
 * that ly.img.android.rembrandt.ScriptC_rembrandt calls. Nothing runs a script.
 */
public class RenderScript {
}
