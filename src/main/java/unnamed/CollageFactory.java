/*
 * Builds picture frames for a set of mashables and sizes them so their width-to-height ratios snap
 * to a few multiples of one shared base. buildFrames wraps each mashable in a PictureFrameHolder
 * and computeRatios derives one target ratio per frame. findBestScale samples base values between
 * the smallest and largest ratio and keeps the one with the least summed relative snapping error.
 * scaleAll then snaps every ratio to that base, and each frame gets a fixed height and a width
 * from its snapped ratio.
 */
package unnamed;

import com.calvolia.umash.app.mashAlgorithm.Croppable;
import com.calvolia.umash.app.mashAlgorithm.Mashable;
import com.calvolia.umash.app.mashAlgorithm.MashableRunnable;
import com.calvolia.umash.app.mashAlgorithm.PictureFrameHolder;

import java.util.ArrayList;
import java.util.List;

public class CollageFactory {

    private static double[] scaleFactors = {0.5, 1.0, 1.5, 2.0};
    /**
     * Number of steps between the smallest and largest ratio that findBestScale tries as a base.
     */
    private static int sampleCount = 10;

    /**
     * Returns the multiple of scale closest to val by relative error. Example: val 1.3 and scale
     * 1.0 give errors 1.6, 0.3, 0.13 and 0.35, so 1.5 wins.
     */
    private static double nearestScale(double val, double scale) {
        double nScale = 0;
        double error = Double.MAX_VALUE;
        double track = 0;
        for (double factor : scaleFactors) {
            track = factor * scale;
            double relErr = Math.abs(val - track) / track;
            if (relErr < error) {
                error = relErr;
                nScale = track;
            }
        }
        return nScale;
    }

    private static double findBestScale(ArrayList<Double> data) {

        double scaleFrom = findMin(data);
        double scaleTo = findMax(data);
        double diff = scaleTo - scaleFrom;
        double step = diff / sampleCount;

        double bestScale = 0;
        double bestError = Double.MAX_VALUE;

        // Tries the minimum and then steps of a tenth of the spread, so ratios 1.0 and 2.0 give
        // bases 1.0, 1.1 and so on. An empty list leaves the minimum above the maximum, so no base
        // is tried and 0 is returned.
        for (double i = scaleFrom; i <= scaleTo; i = i + step) {
            double error = totalError(data, i);
            if (error < bestError) {
                bestError = error;
                bestScale = i;
            }
            // all values equal: a single sample is enough
            if (step == 0) break;
        }
        return bestScale;
    }

    /**
     * Sums each value's relative distance to its snapped multiple; a lower total means the base
     * fits the whole set better.
     */
    private static double totalError(ArrayList<Double> data, double scale) {
        double totalError = 0;
        for (double val : data) {
            double snapped = nearestScale(val, scale);
            totalError += Math.abs(val - snapped) / snapped;
        }
        return totalError;
    }

    private static double findMin(List<Double> data) {
        double min = Double.MAX_VALUE;
        for (double val : data)
            min = (val < min) ? val : min;
        return min;
    }

    private static ArrayList<Double> scaleAll(double scale, ArrayList<Double> data) {
        ArrayList<Double> out = new ArrayList<>();
        for (double val : data) {
            out.add(nearestScale(val, scale));
        }
        return out;
    }

    public static ArrayList<MashableRunnable> buildFrames(ArrayList<Mashable> mashables) {
        ArrayList<MashableRunnable> mashableRunnables = new ArrayList<>();
        for (Mashable data : mashables) {
            mashableRunnables.add(new PictureFrameHolder(data));
        }
        ArrayList<Double> ratios = computeRatios(mashableRunnables);
        double bestScale = findBestScale(ratios);
        ArrayList<Double> adjusted = scaleAll(bestScale, ratios);
        // Every frame gets this height, and its width is the height times its snapped ratio, so a
        // ratio of 1.5 gives 750 by 500.
        double baseSize = 500;
        for (int i = 0; i < mashables.size(); i++) {
            PictureFrameHolder frame = (PictureFrameHolder) mashableRunnables.get(i);
            double nonCroppedWidth = baseSize * adjusted.get(i);
            frame.setWidth(nonCroppedWidth);
            frame.setHeight(baseSize);
            // The aspect-ratio bounds are recalculated only after width and height have been set.
            frame.calculateCurrentAR();
            frame.calculateMaxAR();
            frame.calculateMinAR();
        }

        return mashableRunnables;
    }

    private static double findMax(List<Double> data) {
        double max = Double.MIN_VALUE;
        for (double val : data)
            max = (val > max) ? val : max;
        return max;
    }

    private static ArrayList<Double> computeRatios(ArrayList<MashableRunnable> mashables) {
        ArrayList<Double> ratios = new ArrayList<>(mashables.size());
        for (MashableRunnable data : mashables) {
            Croppable crop = (Croppable) data;
            double originalWidth = data.getWidth();
            double originalHeight = data.getHeight();
            double maxWidth = crop.getCropMaxRight() - crop.getCropMaxLeft();
            double maxHeight = crop.getCropMaxDown() - crop.getCropMaxUp();
            // Width-to-height ratio of the largest crop window, with the crop extents scaling the
            // original size.
            double adjusted = originalWidth * maxWidth / (originalHeight * maxHeight);
            double originalRatio = data.getAspectRatio();
            // Blends the two as 90% of the crop ratio plus 10% of the full ratio. Example: full
            // 2.0 and crop 1.5 give 1.5 + 0.05 = 1.55.
            double intermediate = originalRatio - adjusted;
            intermediate = adjusted + intermediate / 10;
            ratios.add(intermediate);
        }
        return ratios;
    }

}
