package unnamed;

/**
 * A grey image stored row by row in one array: pixel (x, y) sits at startIndex + y * stride + x.
 */
public abstract class PixelBuffer<T extends PixelBuffer<T>> {

    public int width;
    public int height;
    public int startIndex;
    public int stride;

    protected PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        this.startIndex = 0;
        this.stride = width;
    }

    /**
     * A new, empty image of the same type.
     */
    public abstract T _createNew(int width, int height);

    protected int index(int x, int y) {
        return startIndex + y * stride + x;
    }
}
