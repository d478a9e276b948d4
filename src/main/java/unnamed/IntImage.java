/*
 * Holds a width-by-height grid of int samples in one flat array, indexed through PixelBuffer.
 */
package unnamed;

/**
 * A grey image of ints.
 */
public class IntImage extends PixelBuffer<IntImage> {

    public int[] data;

    public IntImage(int width, int height) {
        super(width, height);
        // One slot per pixel, each zero at the start.
        data = new int[width * height];
    }

    @Override
    public IntImage _createNew(int width, int height) {
        return new IntImage(width, height);
    }
}
