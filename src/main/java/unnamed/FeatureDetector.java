package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into the grey image that interest points are found in.
 */
public class FeatureDetector {

    /**
     * Writes into output when it has the bitmap's size, else into a new map; pixels is a work
     * buffer of width * height ints, made when null.
     */
    public static FeatureMap extract(Bitmap bitmap, FeatureMap output, int[] pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (output == null || output.width != width || output.height != height) {
            output = new FeatureMap(width, height);
        }
        if (pixels == null || pixels.length < width * height) {
            pixels = new int[width * height];
        }
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < width * height; i++) {
            int c = pixels[i];
            output.data[i] = (Color.red(c) + Color.green(c) + Color.blue(c)) / 3f;
        }
        return output;
    }
}
