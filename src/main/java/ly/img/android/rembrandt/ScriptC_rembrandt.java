/*
 * Java binding for the "rembrandt" RenderScript. The constructor loads its 32- and 64-bit bitcode.
 * Each set_ method writes one exported global into the script and keeps a Java copy, which the
 * matching get_ returns. forEach_compareBitmaps launches the compareBitmaps kernel over an output
 * allocation with no input allocation, so the two source bitmaps, the comparison bitmap and the
 * colour settings reach it only through the globals, which must be set before the launch. Setters
 * are synchronized; getters are not, and they read the cached field rather than the script.
 */
package ly.img.android.rembrandt;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;
import android.support.v8.renderscript.Short4;

public class ScriptC_rembrandt extends ScriptC {
    private static final String resourceName = "rembrandt";
    private float allowedColorDistance;
    private Short4 colorEquality;
    private Short4 colorDiversity;
    private Allocation rsAllocationBitmap1;
    private Allocation rsAllocationBitmap2;
    private Allocation rsAllocationComparisonBitmap;

    private Element elementF32;
    private Element elementU8_4;
    private Element elementAllocation;

    private FieldPacker fieldPackerF32;
    private FieldPacker fieldPackerU8_4;
    private FieldPacker fieldPackerAllocation;

    public ScriptC_rembrandt(RenderScript rs) {
        super(rs, resourceName, rembrandtBitCode.getBitCode32(), rembrandtBitCode.getBitCode64());
        elementF32 = Element.F32(rs);
        elementU8_4 = Element.U8_4(rs);
        elementAllocation = Element.ALLOCATION(rs);
    }

    /**
     * Slot indices 0 to 5 must match the order of the exported globals in the script, because
     * setVar and createFieldID address globals by this index.
     */
    private static final int exportVarIdxAllowedColorDistance = 0;
    public synchronized void set_allowedColorDistance(float v) {
        setVar(exportVarIdxAllowedColorDistance, v);
        // Cached after setVar so that get_allowedColorDistance returns the last written value
        // without a read from the script.
        allowedColorDistance = v;
    }

    public float get_allowedColorDistance() {
        return allowedColorDistance;
    }

    public FieldID getFieldID_allowedColorDistance() {
        return createFieldID(exportVarIdxAllowedColorDistance, null);
    }

    private static final int exportVarIdxColorEquality = 1;
    public synchronized void set_colorEquality(Short4 v) {
        colorEquality = v;
        // The four components are packed as four unsigned bytes into a 4-byte buffer and written
        // as a single U8_4 element with dimension array {1}.
        FieldPacker fp0 = new FieldPacker(4);
        fp0.addU8(v);
        setVar(exportVarIdxColorEquality, fp0, elementU8_4, new int[] {1});
    }

    public Short4 get_colorEquality() {
        return colorEquality;
    }

    public FieldID getFieldID_colorEquality() {
        return createFieldID(exportVarIdxColorEquality, null);
    }

    private static final int exportVarIdxColorDiversity = 2;
    public synchronized void set_colorDiversity(Short4 v) {
        colorDiversity = v;
        FieldPacker fp0 = new FieldPacker(4);
        fp0.addU8(v);
        setVar(exportVarIdxColorDiversity, fp0, elementU8_4, new int[] {1});
    }

    public Short4 get_colorDiversity() {
        return colorDiversity;
    }

    public FieldID getFieldID_colorDiversity() {
        return createFieldID(exportVarIdxColorDiversity, null);
    }

    private static final int exportVarIdxRsAllocationBitmap1 = 3;
    public synchronized void set_rsAllocationBitmap1(Allocation v) {
        setVar(exportVarIdxRsAllocationBitmap1, v);
        rsAllocationBitmap1 = v;
    }

    public Allocation get_rsAllocationBitmap1() {
        return rsAllocationBitmap1;
    }

    public FieldID getFieldID_rsAllocationBitmap1() {
        return createFieldID(exportVarIdxRsAllocationBitmap1, null);
    }

    private static final int exportVarIdxRsAllocationBitmap2 = 4;
    public synchronized void set_rsAllocationBitmap2(Allocation v) {
        setVar(exportVarIdxRsAllocationBitmap2, v);
        rsAllocationBitmap2 = v;
    }

    public Allocation get_rsAllocationBitmap2() {
        return rsAllocationBitmap2;
    }

    public FieldID getFieldID_rsAllocationBitmap2() {
        return createFieldID(exportVarIdxRsAllocationBitmap2, null);
    }

    private static final int exportVarIdxRsAllocationComparisonBitmap = 5;
    public synchronized void set_rsAllocationComparisonBitmap(Allocation v) {
        setVar(exportVarIdxRsAllocationComparisonBitmap, v);
        rsAllocationComparisonBitmap = v;
    }

    public Allocation get_rsAllocationComparisonBitmap() {
        return rsAllocationComparisonBitmap;
    }

    public FieldID getFieldID_rsAllocationComparisonBitmap() {
        return createFieldID(exportVarIdxRsAllocationComparisonBitmap, null);
    }

    /**
     * compareBitmaps is launched at forEach slot 1 of the script; getKernelID_compareBitmaps
     * exposes that slot for use in a ScriptGroup.
     */
    private static final int exportForEachIdxCompareBitmaps = 1;
    public KernelID getKernelID_compareBitmaps() {
        return createKernelID(exportForEachIdxCompareBitmaps, 26, null, null);
    }

    public void forEach_compareBitmaps(Allocation aout) {
        forEach_compareBitmaps(aout, null);
    }

    public void forEach_compareBitmaps(Allocation aout, LaunchOptions sc) {
        // Only the output allocation's element is checked: an allocation whose element is not
        // compatible with 4-channel unsigned 8-bit pixels is rejected with RSRuntimeException
        // before the launch.
        if (!aout.getType().getElement().isCompatible(elementU8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // A null LaunchOptions, as passed by the one-argument overload, runs the kernel over the
        // whole output allocation.
        forEach(exportForEachIdxCompareBitmaps, (Allocation) null, aout, null, sc);
    }
}
