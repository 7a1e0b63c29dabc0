package ly.img.android.rembrandt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Replacement for the Rembrandt bitmap-comparison library, which is not served: it compares two
 * bitmaps pixel by pixel in plain Java instead of RenderScript. Only the members that App and
 * ImageCompareFragment call.
 */
public class Rembrandt {
    /**
     * Two pixels whose colours lie closer than this share of the largest RGB distance count as
     * equal.
     */
    private static final double ALLOWED_COLOR_DISTANCE = 0.1;
    private static final double MAX_DISTANCE = Math.sqrt(3 * 255 * 255);

    /**
     * The library prepares its RenderScript context here; the plain Java comparison needs none.
     */
    public static void init(Context context) {
    }

    /**
     * Returns the share, from 0 to 1, of pixels that differ between two bitmaps of the same size.
     */
    public static float compareBitmaps(Bitmap first, Bitmap second) {
        int width = first.getWidth(), height = first.getHeight();
        int[] firstPixels = new int[width * height];
        int[] secondPixels = new int[width * height];
        first.getPixels(firstPixels, 0, width, 0, 0, width, height);
        second.getPixels(secondPixels, 0, width, 0, 0, width, height);
        int different = 0;
        for (int i = 0; i < firstPixels.length; i++) {
            int red = Color.red(firstPixels[i]) - Color.red(secondPixels[i]);
            int green = Color.green(firstPixels[i]) - Color.green(secondPixels[i]);
            int blue = Color.blue(firstPixels[i]) - Color.blue(secondPixels[i]);
            // The threshold is 0.1 × about 441.7, roughly 44.2. Red against blue (about 360.6
            // apart) counts as different, while a pair with every channel off by 25 (about 43.3)
            // counts as equal.
            if (Math.sqrt(red * red + green * green + blue * blue) > ALLOWED_COLOR_DISTANCE * MAX_DISTANCE) {
                different++;
            }
        }
        return (float) different / firstPixels.length;
    }
}
