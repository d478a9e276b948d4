package unnamed;

/**
 * Settings of the fast Hessian detector: the smallest determinant that counts, the radius of the
 * neighbourhood a point must be the largest in, the most points kept per scale, the pixel step of
 * the first octave, the first filter size, and the scales searched per octave (each octave
 * computes one filter size more, so each searched size has a neighbour on both sides) and octaves.
 */
public class DetectorConfig {

    public final float threshold;
    public final int extractRadius;
    public final int maxFeaturesPerScale;
    public final int initialSampleSize;
    public final int initialSize;
    public final int numberScalesPerOctave;
    public final int numberOfOctaves;

    public DetectorConfig(float threshold, int extractRadius, int maxFeaturesPerScale, int initialSampleSize,
                          int initialSize, int numberScalesPerOctave, int numberOfOctaves) {
        this.threshold = threshold;
        this.extractRadius = extractRadius;
        this.maxFeaturesPerScale = maxFeaturesPerScale;
        this.initialSampleSize = initialSampleSize;
        this.initialSize = initialSize;
        this.numberScalesPerOctave = numberScalesPerOctave;
        this.numberOfOctaves = numberOfOctaves;
    }
}
