/*
 * Tests the drawing of a Collage and the touch handling of InputController on real pictures. setUp
 * writes three solid-colour PNGs, 400, 500 and 600 by 300 pixels, to the cache directory and loads
 * each through Picture.fetchAsync. It adds them to a 1500 by 1000 collage with a green border,
 * runs AlgorithmSupreme for one layout, and pushes each PicDummy rectangle onto its picture. The
 * tests then sample pixels of the drawn bitmap against those rectangles, or feed motion events and
 * check picture offsets and selection.
 */
package com.calvolia.umash.app.aphelion.dependencies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;
import com.calvolia.umash.app.aphelion.dependencies.other.MyPaint;
import com.calvolia.umash.app.mashAlgorithm.Mashable;
import com.calvolia.umash.app.mashAlgorithm.PicDummy;
import com.calvolia.umash.app.perihelion.EditorRobot;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import bolts.Task;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageDrawingTest {

    /**
     * Colour i belongs to picture i and to layout rectangle i.
     */
    static final int[] COLOURS = {Color.RED, Color.BLUE, Color.YELLOW};
    /**
     * This is each picture's clip border; the collage stroke is set to four times it, 24.
     */
    static final int BORDER = 6;

    private Collage collage;
    private List<PicDummy> layout;
    private final List<Picture> pictures = new ArrayList<Picture>();

    /** A picture loaded the way the app loads one: from a file, through its fetch. */
    static Picture loadPicture(File dir, int index, int colour, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(dir, "photo" + index + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Picture picture = new Picture("file://" + file.getAbsolutePath(), 1000000);
        Task<Boolean> fetch = picture.fetchAsync(RuntimeEnvironment.getApplication(), null);
        // Polls up to 1000 times at 5 ms each, about five seconds, idling the main looper so that
        // main-thread continuations of the fetch can run.
        for (int i = 0; i < 1000 && !fetch.isCompleted(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(fetch.getResult());
        return picture;
    }

    @Before
    public void setUp() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        collage = new Collage(1500, 1000);
        collage.setBorderColor(new MyPaint(Color.GREEN));
        collage.setBorderStrokeSize(BORDER * 4);
        ArrayList<Mashable> mashables = new ArrayList<Mashable>();
        for (int i = 0; i < COLOURS.length; i++) {
            // Widths grow as 400, 500 and 600 while the height stays 300, giving each picture a
            // different aspect.
            Picture picture = loadPicture(dir, i, COLOURS[i], 400 + 100 * i, 300);
            picture.setClipRectangleBorder(BORDER);
            collage.addChild(picture);
            pictures.add(picture);
            mashables.add(picture.getChrisPic());
        }
        // The test relies on the returned layout being in the same order as the mashables, which
        // pairs layout.get(i) with pictures.get(i).
        layout = AlgorithmSupreme.runAlgorithm(AlgorithmSupreme.convertToAlgoRunnables(mashables), 1500, 1000, 0, 0, true);
        for (int i = 0; i < pictures.size(); i++) {
            layout.get(i).pushOntoPic(pictures.get(i), 0, 0);
        }
    }

    private static boolean near(int expected, int actual) {
        // Colour tolerance of 16 is passed on to EditorRobot.near.
        return EditorRobot.near(expected, actual, 16);
    }

    @Test
    public void eachPictureFillsItsRectangleInsideTheBorders() {
        Bitmap drawn = collage.drawToBitmap();
        assertEquals(1500, drawn.getWidth());
        for (int i = 0; i < pictures.size(); i++) {
            PicDummy frame = layout.get(i);
            // Frame coordinates are truncated to int pixels.
            int left = (int) frame.getxPos(), top = (int) frame.getyPos();
            int right = (int) (frame.getxPos() + frame.getCollageWidth()), bottom = (int) (frame.getyPos() + frame.getCollageHeight());
            // The centre pixel of each frame must show that picture's colour.
            int cx = (left + right) / 2, cy = (top + bottom) / 2;
            assertTrue("picture " + i + " in its frame", near(COLOURS[i], drawn.getPixel(cx, cy)));
            // the border colour shows along each edge of the frame (twice as wide at the collage's
            // own edges), the picture right inside it
            assertTrue(near(COLOURS[i], drawn.getPixel(left + 2 * BORDER + 2, cy)));
            // Measured from the right edge: with BORDER 6, the sample sits 2*6+2 = 14 pixels
            // inside the frame.
            assertTrue(near(COLOURS[i], drawn.getPixel(right - 2 * BORDER - 2, cy)));
            assertTrue("border left of " + i, near(Color.GREEN, drawn.getPixel(left + 1, cy)));
            assertTrue("border above " + i, near(Color.GREEN, drawn.getPixel(cx, top + 1)));
            // The clamp keeps the sample at column 1499 when a frame reaches the collage's right
            // edge, since getPixel needs an in-range x.
            assertTrue("border right of " + i, near(Color.GREEN, drawn.getPixel(Math.min(1499, right - 1), cy)));
        }
    }

    private static MotionEvent touch(long down, long at, int action, float x, float y) {
        return MotionEvent.obtain(down, at, action, x, y, 0);
    }

    @Test
    public void aDragMovesTheTouchedPictureAndADoubleTapLetsItGo() {
        Screen screen = new Screen();
        screen.addChild(collage);
        screen.onTick(0);
        InputController input = new InputController(RuntimeEnvironment.getApplication(), screen);
        PicDummy frame = layout.get(1);
        // The touch starts at the centre of frame 1, the middle picture.
        float x = (float) (frame.getxPos() + frame.getCollageWidth() / 2), y = (float) (frame.getyPos() + frame.getCollageHeight() / 2);
        long t = SystemClock.uptimeMillis();
        input.onInput(touch(t, t, MotionEvent.ACTION_DOWN, x, y));
        input.onInput(touch(t, t + 50, MotionEvent.ACTION_MOVE, x + 20, y));
        input.onInput(touch(t, t + 100, MotionEvent.ACTION_MOVE, x + 40, y + 10));
        // The finger travels 40 right and 10 down in all, so the asserted offsets are 20 and 5.
        input.onInput(touch(t, t + 150, MotionEvent.ACTION_UP, x + 40, y + 10));

        Picture touched = pictures.get(1);
        assertTrue(touched.isSelected());
        // a drag moves the photo in its frame by half the finger's way at scale 1
        assertEquals(20, touched.getOffset().getX(), 0.01);
        assertEquals(5, touched.getOffset().getY(), 0.01);
        // The untouched picture 0 keeps a zero offset and stays unselected.
        assertEquals(0, pictures.get(0).getOffset().getX(), 0);
        assertFalse(pictures.get(0).isSelected());

        // A second later, two 30 ms taps 100 ms apart at the same point act as the double tap that
        // releases the picture.
        long u = t + 1000;
        input.onInput(touch(u, u, MotionEvent.ACTION_DOWN, x, y));
        input.onInput(touch(u, u + 30, MotionEvent.ACTION_UP, x, y));
        input.onInput(touch(u + 100, u + 100, MotionEvent.ACTION_DOWN, x, y));
        input.onInput(touch(u + 100, u + 130, MotionEvent.ACTION_UP, x, y));
        assertFalse(touched.isSelected());
    }
}
