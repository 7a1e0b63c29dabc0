package ly.img.android.rembrandt;

/**
 * Stand-in for the compiled "rembrandt" RenderScript bitcode, which only the RenderScript
 * runtime reads: there is no such runtime here, so there is no bitcode.
 */
public class rembrandtBitCode {
    public static byte[] getBitCode32() {
        return new byte[0];
    }

    public static byte[] getBitCode64() {
        return new byte[0];
    }
}
