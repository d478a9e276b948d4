package unnamed;

/**
 * Two values kept in the order given: CollageLayout uses it both as a [min, max] range and as a
 * (left, right) pair of ratios.
 */
public class Range {

    private final double min;
    private final double max;

    public Range(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
