package unnamed;

/**
 * The points a detector found, in image pixels.
 */
public interface BaseCallback {
    int size();

    PointD get(int index);

    void remove(int index);
}
