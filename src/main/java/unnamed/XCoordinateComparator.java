package unnamed;

import java.util.Comparator;

/**
 * Orders points by ascending x.
 */
public class XCoordinateComparator implements Comparator<PointD> {
    @Override
    public int compare(PointD a, PointD b) {
        return Double.compare(a.getX(), b.getX());
    }
}
