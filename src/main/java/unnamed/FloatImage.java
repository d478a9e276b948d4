/*
 * Holds a width-by-height grid of float samples in one flat array, read and written through the
 * index that PixelBuffer works out from a coordinate.
 */
package unnamed;

/**
 * A grey image of floats.
 */
public class FloatImage extends PixelBuffer<FloatImage> {

    public float[] data;

    public FloatImage(int width, int height) {
        super(width, height);
        // One slot per pixel, each starting at zero.
        data = new float[width * height];
    }

    @Override
    public FloatImage _createNew(int width, int height) {
        return new FloatImage(width, height);
    }

    public float get(int x, int y) {
        return data[index(x, y)];
    }

    public void set(int x, int y, float value) {
        data[index(x, y)] = value;
    }
}
