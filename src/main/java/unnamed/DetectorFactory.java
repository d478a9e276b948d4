package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes fast Hessian detectors: the determinant of the box-filtered Hessian is computed over an
 * integral image at several filter sizes, and a point is kept where it passes the threshold and
 * is the largest in its neighbourhood and in the scales next to it.
 */
public class DetectorFactory {

    public static ResultCallback<FeatureMap> create(DetectorConfig config) {
        return new FastHessian(config);
    }

    private static class FastHessian implements ResultCallback<FeatureMap> {
        private final DetectorConfig config;
        private final List<PointD> points = new ArrayList<PointD>();

        FastHessian(DetectorConfig config) {
            this.config = config;
        }

        @Override
        public void deliver(FeatureMap image) {
            points.clear();
            FloatImage integral = IntegralOps.integral(image);
            for (int octave = 0; octave < config.numberOfOctaves; octave++) {
                int sample = config.initialSampleSize << octave;
                int step = 6 << octave;
                int firstSize = config.initialSize + 6 * ((1 << octave) - 1);
                // The sizes of an octave are numberScalesPerOctave steps apart, from firstSize on,
                // so that every inner size has a neighbour above and below to be compared with.
                int lastSize = firstSize + step * config.numberScalesPerOctave;
                int width = image.width / sample;
                int height = image.height / sample;
                if (lastSize > Math.min(image.width, image.height) || width < 3 || height < 3) {
                    break;
                }
                FloatImage[] layers = new FloatImage[config.numberScalesPerOctave + 1];
                for (int i = 0; i < layers.length; i++) {
                    layers[i] = new FloatImage(width, height);
                    HessianResponse.computeHessianDeterminants(integral, sample, firstSize + step * i, layers[i]);
                    HessianResponse.computeBoxHessianDeterminants(integral, sample, firstSize + step * i, layers[i]);
                }
                for (int i = 1; i < layers.length - 1; i++) {
                    findMaxima(layers[i - 1], layers[i], layers[i + 1], sample, (lastSize + 1) / 2, image);
                }
            }
        }

        /**
         * Pixels whose largest filter of the octave reaches past the image (margin) are left out:
         * their response is cut by the edge.
         */
        private void findMaxima(FloatImage below, FloatImage layer, FloatImage above, int sample, int margin, FloatImage image) {
            final List<float[]> found = new ArrayList<float[]>();
            int r = config.extractRadius;
            for (int y = (margin + sample - 1) / sample; y * sample + margin < image.height; y++) {
                for (int x = (margin + sample - 1) / sample; x * sample + margin < image.width; x++) {
                    float value = layer.get(x, y);
                    if (value >= config.threshold && isMaximum(layer, x, y, r, value, true)
                            && isMaximum(below, x, y, 1, value, false) && isMaximum(above, x, y, 1, value, false)) {
                        found.add(new float[] {value, x, y});
                    }
                }
            }
            Collections.sort(found, (a, b) -> Float.compare(b[0], a[0]));
            for (int i = 0; i < Math.min(found.size(), config.maxFeaturesPerScale); i++) {
                points.add(new PointD(found.get(i)[1] * sample, found.get(i)[2] * sample));
            }
        }

        /**
         * True when no pixel within radius of (x, y) in the image reaches value, (x, y) itself
         * left out when it is the point's own pixel.
         */
        private static boolean isMaximum(FloatImage image, int x, int y, int radius, float value, boolean own) {
            for (int j = Math.max(0, y - radius); j <= Math.min(image.height - 1, y + radius); j++) {
                for (int i = Math.max(0, x - radius); i <= Math.min(image.width - 1, x + radius); i++) {
                    if (!(own && i == x && j == y) && image.get(i, j) >= value) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int size() {
            return points.size();
        }

        @Override
        public PointD get(int index) {
            return points.get(index);
        }

        @Override
        public void remove(int index) {
            points.remove(index);
        }
    }
}
