package unnamed;

import java.util.Comparator;

/**
 * Orders points by ascending y.
 */
public class YCoordinateComparator implements Comparator<PointD> {
    @Override
    public int compare(PointD a, PointD b) {
        return Double.compare(a.getY(), b.getY());
    }
}
