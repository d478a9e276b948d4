package unnamed;

/**
 * A grey image (0 to 255 per pixel) made from a bitmap for interest point detection.
 */
public class FeatureMap extends FloatImage implements CollageItem {

    public FeatureMap(int width, int height) {
        super(width, height);
    }

    @Override
    public FloatImage _createNew(int width, int height) {
        return new FeatureMap(width, height);
    }
}
