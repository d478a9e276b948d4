/*
 * Orders CollageLayouts by a weighted score built from Operators.measure and getScore, with higher
 * scores first.
 */
package unnamed;

import java.util.Comparator;

class LayoutComparator implements Comparator {

    double scoreWeight;
    double sizeWeight;
    double threshold;

    public LayoutComparator(double sizeWeight, double scoreWeight, double threshold) {
        this.sizeWeight = sizeWeight;
        this.scoreWeight = scoreWeight;
        this.threshold = threshold;
    }

    /**
     * The size term is 1 minus measure, and above 0.2 its weight is multiplied by 10. Example:
     * weight 2 and term 0.3 give 6 plus the weighted score. Returns -1 when c1 scores higher.
     */
    public int compareLayouts(CollageLayout c1, CollageLayout c2) {
        double c1size = 1d - Operators.measure(c1, threshold);
        double c2size = 1d - Operators.measure(c2, threshold);
        double s1funcSize;
        double s2funcSize;
        if (c1size > 0.2) s1funcSize = sizeWeight * 10d;
        else s1funcSize = sizeWeight;
        if (c2size > 0.2) s2funcSize = sizeWeight * 10d;
        else s2funcSize = sizeWeight;

        double score1 = c1size * s1funcSize + c1.getScore() * scoreWeight;
        double score2 = c2size * s2funcSize + c2.getScore() * scoreWeight;
        int result = 0;
        if (score1 > score2)
            result = -1;
        if (score2 > score1)
            result = 1;
        return result;
    }


    /**
     * Raw Comparator, so both arguments must be CollageLayouts or the cast throws
     * ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        CollageLayout c1 = (CollageLayout) o1;
        CollageLayout c2 = (CollageLayout) o2;
        return compareLayouts(c1, c2);

    }
}
