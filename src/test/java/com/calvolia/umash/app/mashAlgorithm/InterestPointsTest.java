/*
 * Draws white pictures with black square blobs at known centres. It checks that interest point
 * detection places points only on blobs and finds every blob. A picture with no blobs must give no
 * points. A dense grid of blobs must limit how far `PictureFrameHolder` may crop from each side.
 */
package com.calvolia.umash.app.mashAlgorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PointD;

@RunWith(RobolectricTestRunner.class)
public class InterestPointsTest {

    /** A light picture with dark square blobs centred on the given points. */
    private static Bitmap blobs(int width, int height, int[][] centres, int size) {
        // Pixels are laid out row by row, so (x, y) sits at index y * width + x. No bounds check
        // is made, so every blob must lie fully inside the picture.
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, Color.WHITE);
        for (int[] c : centres) {
            // Both loops run inclusively from -size/2 to +size/2. An odd size such as 9 gives a
            // 9x9 square, while an even size gives one pixel more on each side.
            for (int y = c[1] - size / 2; y <= c[1] + size / 2; y++) {
                for (int x = c[0] - size / 2; x <= c[0] + size / 2; x++) {
                    pixels[y * width + x] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns the Euclidean distance to the closest centre, or Double.MAX_VALUE when no centres
     * are given.
     */
    private static double nearest(PointD point, int[][] centres) {
        double best = Double.MAX_VALUE;
        for (int[] c : centres) {
            best = Math.min(best, Math.hypot(point.getX() - c[0], point.getY() - c[1]));
        }
        return best;
    }

    @Test
    public void detectFindsEveryBlobAndNothingElse() {
        int[][] centres = {{40, 40}, {120, 60}, {200, 40}, {60, 140}, {160, 150}, {250, 120}};
        ChrisPic picture = new ChrisPic(blobs(300, 200, centres, 9));
        picture.detect();
        ArrayList<PointD> points = picture.getInterestPoints();
        assertTrue(picture.isDetected());
        for (PointD point : points) {
            // No point may be more than 12 pixels from a blob centre, so points anywhere else fail
            // the test.
            assertTrue("point on a blob", nearest(point, centres) < 12);
        }
        for (int[] c : centres) {
            boolean found = false;
            for (PointD point : points) {
                // Each blob needs at least one point within 8 pixels of its centre.
                found |= Math.hypot(point.getX() - c[0], point.getY() - c[1]) < 8;
            }
            assertTrue("blob at " + c[0] + "," + c[1] + " found", found);
        }
    }

    @Test
    public void aPlainPictureHasNoPoints() {
        // With no centres the picture is plain white, and a size of 0 draws nothing.
        ChrisPic picture = new ChrisPic(blobs(120, 80, new int[0][], 0));
        picture.detect();
        assertEquals(0, picture.getInterestPoints().size());
    }

    @Test
    public void manyPointsBoundTheCrop() {
        // blobs in the middle third of a wide picture: the crop may not cut into them
        List<int[]> grid = new ArrayList<int[]>();
        // This makes 7 columns (x 140 to 260) by 7 rows (y 40 to 160), 49 blobs in all, so at
        // least 41 points are required below.
        for (int x = 140; x <= 260; x += 20) {
            for (int y = 40; y <= 160; y += 20) {
                grid.add(new int[] {x, y});
            }
        }
        ChrisPic picture = new ChrisPic(blobs(400, 200, grid.toArray(new int[0][]), 7));
        picture.detect();
        assertTrue(picture.getInterestPoints().size() > 40);
        PictureFrameHolder holder = new PictureFrameHolder(picture);
        // The left crop limit must fall between 0.2 of the width (80 px) and 150 px. The leftmost
        // blobs reach x = 137.
        assertTrue(holder.getCropMaxLeft() * 400 < 150 && holder.getCropMaxLeft() > 0.2);
        assertTrue(holder.getCropMaxRight() * 400 > 250 && holder.getCropMaxRight() < 0.8);
        // the narrowest ratio the picture allows keeps the blobs
        holder.setCropFromAR(holder.getARmin());
        assertTrue(holder.getCropLeft() * 400 < 140 && holder.getCropRight() * 400 > 260);
    }
}
