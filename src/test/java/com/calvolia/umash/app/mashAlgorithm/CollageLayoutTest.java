/*
 * Checks collage layouts built from synthetic pictures of varied sizes. `checkLayout` does the
 * shared geometry checks on a layout: one frame per picture in input order, frames inside the
 * canvas with no overlaps and covering its area, and crops kept within the unit square. It returns
 * how far any crop's shape departs from its frame's shape, and the tests expect that value to be
 * near zero. The remaining tests cover a tree builder that has more pictures than it can split,
 * and the crop arithmetic of `PictureFrameHolder`.
 */
package com.calvolia.umash.app.mashAlgorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.calvolia.umash.app.mashAlgorithm.supercollage.RecursiveTreeBuilder;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CollageLayoutTest {

    /**
     * Widths repeat every 5 pictures and heights every 7, so shapes only repeat after 35 pictures.
     * For example, picture 0 is 200x150, picture 1 is 297x333 and picture 2 is 394x516.
     */
    static ArrayList<Mashable> pictures(int count) {
        ArrayList<Mashable> pictures = new ArrayList<Mashable>();
        for (int i = 0; i < count; i++) {
            int width = 200 + 97 * (i % 5), height = 150 + 61 * ((i * 3) % 7);
            pictures.add(new ChrisPic(Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)));
        }
        return pictures;
    }

    /**
     * Checks one layout: a rectangle per picture in input order, tiling the canvas, crops inside
     * the picture; returns the largest stretch of a picture in its frame (log of the ratio).
     */
    static double checkLayout(ArrayList<Mashable> input, ArrayList<PicDummy> layout, double W, double H) {
        // Index i of the layout must describe input picture i, so both the count and each
        // picture's pixel size are compared.
        assertEquals(input.size(), layout.size());
        double area = 0, stretch = 0;
        for (int i = 0; i < layout.size(); i++) {
            PicDummy p = layout.get(i);
            assertEquals(input.get(i).getWidth(), p.getWidth(), 0);
            assertEquals(input.get(i).getHeight(), p.getHeight(), 0);
            // The 0.01 margins absorb floating-point rounding at the canvas edges.
            assertTrue(p.getxPos() > -0.01 && p.getxPos() + p.getCollageWidth() < W + 0.01);
            assertTrue(p.getyPos() > -0.01 && p.getyPos() + p.getCollageHeight() < H + 0.01);
            assertTrue(0 <= p.getCropLeft() && p.getCropLeft() < p.getCropRight() && p.getCropRight() <= 1);
            assertTrue(0 <= p.getCropUp() && p.getCropUp() < p.getCropDown() && p.getCropDown() <= 1);
            area += p.getCollageWidth() * p.getCollageHeight();
            // Each pair is checked once, giving n(n-1)/2 checks. Two frames overlap only when
            // their shared extent is positive on both axes, so frames that just touch along an
            // edge pass.
            for (int j = 0; j < i; j++) {
                PicDummy q = layout.get(j);
                double overlapX = Math.min(p.getxPos() + p.getCollageWidth(), q.getxPos() + q.getCollageWidth()) - Math.max(p.getxPos(), q.getxPos());
                double overlapY = Math.min(p.getyPos() + p.getCollageHeight(), q.getyPos() + q.getCollageHeight()) - Math.max(p.getyPos(), q.getyPos());
                assertFalse("pictures " + i + " and " + j + " overlap", overlapX > 0.01 && overlapY > 0.01);
            }
            // The crop's shape in pixels is the kept fraction of the width times the width, over
            // the kept fraction of the height times the height.
            double crop = (p.getCropRight() - p.getCropLeft()) * p.getWidth() / ((p.getCropDown() - p.getCropUp()) * p.getHeight());
            // Taking the absolute log makes the measure symmetric. A crop twice as wide as its
            // frame and one half as wide both give ln 2, about 0.69.
            stretch = Math.max(stretch, Math.abs(Math.log(crop / (p.getCollageWidth() / p.getCollageHeight()))));
        }
        // Since no frames overlap, an area sum equal to the canvas area (within 1 square unit)
        // shows that the frames cover the whole canvas.
        assertEquals(W * H, area, 1);
        return stretch;
    }

    @Test
    public void layoutsTileTheCanvasInInputOrderWithCropsShapedLikeTheirFrames() {
        double[][] canvases = {{1600, 900}, {700, 1200}, {1000, 1000}};
        for (int count : new int[] {2, 3, 5, 14}) {
            for (double[] canvas : canvases) {
                ArrayList<Mashable> input = pictures(count);
                // The 0.01 tolerance on the returned stretch allows crop and frame ratios to
                // differ by about 1%.
                ArrayList<PicDummy> layout = AlgorithmSupreme.runAlgorithm(AlgorithmSupreme.convertToAlgoRunnables(input), canvas[0], canvas[1], 0, 0, true);
                assertEquals(count + " pictures on " + canvas[0] + "x" + canvas[1], 0, checkLayout(input, layout, canvas[0], canvas[1]), 0.01);
            }
        }
    }

    @Test
    public void aNodeTooSmallForTwoChildrenBecomesALeaf() {
        ArrayList<Mashable> input = pictures(4);
        // The test only asserts that the builder still returns one entry for each of the four
        // pictures.
        ArrayList<PicDummy> layout = new RecursiveTreeBuilder(3, 1, AlgorithmSupreme.convertToAlgoRunnables(input), true, 800, 600, 0, 0).getFinalOutput();
        assertEquals(4, layout.size());
    }

    @Test
    public void onePictureFillsTheCanvasCroppedToItsShape() {
        ArrayList<Mashable> input = pictures(1);
        ArrayList<PicDummy> layout = AlgorithmSupreme.runAlgorithm(AlgorithmSupreme.convertToAlgoRunnables(input), 1500, 1000, 0, 0, true);
        assertEquals(0, checkLayout(input, layout, 1500, 1000), 0.01);
    }

    @Test
    public void cropsFollowTheCurrentCropAndTheRequestedRatio() {
        PictureFrameHolder holder = new PictureFrameHolder(pictures(1).get(0));
        // Picture 0 is 200x150, so a square crop keeps 150/200 = 0.75 of the width and the full
        // height.
        assertTrue(holder.setCropFromAR(1.0));
        assertEquals(1.0, holder.getAspectRatio(), 1e-9);
        double kept = holder.getCropRight() - holder.getCropLeft();
        assertTrue(holder.addHorizontalCrop(0.1));
        // The new crop takes 10% of the width already kept, not of the whole picture: 0.75 becomes
        // 0.675.
        assertEquals(kept * 0.9, holder.getCropRight() - holder.getCropLeft(), 1e-9);
        // a crop that would leave less than a fifth of the side is refused and changes nothing
        assertFalse(holder.addVerticalCrop(0.9));
        assertEquals(0, holder.getCropUp(), 0);
        assertEquals(1, holder.getCropDown(), 0);
        // a ratio beyond the interest point limits is reported
        assertFalse(holder.setCropFromAR(holder.getARmax() * 2));
    }
}
