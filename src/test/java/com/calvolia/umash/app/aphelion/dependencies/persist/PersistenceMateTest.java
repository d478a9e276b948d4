/*
 * Round-trip tests of PersistenceMate, which stores collages together with a thumbnail and reads
 * them back. setUp hands it the application context before any call and makes a 40 by 30 red
 * thumbnail. One test saves a collage with two URIs and three layouts of two rectangles each,
 * checks each field read back, then removes it by id. The other does the same for the older store.
 * Both expect the store to hold nothing else when the test begins.
 */
package com.calvolia.umash.app.aphelion.dependencies.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.calvolia.umash.app.mashAlgorithm.PicDummy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersistenceMateTest {

    private Bitmap thumbnail;

    @Before
    public void setUp() {
        // The context must be set before any save or retrieve call.
        PersistenceMate.setContext(RuntimeEnvironment.getApplication());
        thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.RED);
    }

    /**
     * Only x and collage width vary; y, sizes and crops are fixed so that the crop values can be
     * compared after reloading.
     */
    private static PicDummy dummy(double x, double width) {
        PicDummy dummy = new PicDummy();
        dummy.setxPos(x);
        dummy.setyPos(10);
        dummy.setCollageWidth(width);
        dummy.setCollageHeight(300);
        dummy.setWidth(640);
        dummy.setHeight(480);
        dummy.setCropLeft(0.1);
        dummy.setCropRight(0.9);
        dummy.setCropUp(0);
        dummy.setCropDown(1);
        return dummy;
    }

    @Test
    public void aSavedCollageComesBackWholeAndCanBeRemoved() {
        List<String> uris = Arrays.asList("file:///sdcard/a.jpg", "file:///sdcard/b.jpg");
        List<List<PicDummy>> layouts = new ArrayList<List<PicDummy>>();
        // The two rectangles of each layout cover widths adding up to 1500.
        layouts.add(Arrays.asList(dummy(0, 500), dummy(500, 1000)));
        layouts.add(Arrays.asList(dummy(0, 750), dummy(750, 750)));
        layouts.add(Arrays.asList(dummy(0, 300), dummy(300, 1200)));
        // Arguments are the thumbnail, name, ratio 0.75, blue, border 12, URIs and layouts; the
        // returned id identifies the row for the equality check and the removal.
        long id = PersistenceMate.saveCollageTree(thumbnail, "Trip", 0.75, Color.BLUE, 12, uris, layouts);

        List<FullCollage> collages = PersistenceMate.retriveCollages();
        assertEquals(1, collages.size());
        FullCollage trip = collages.get(0);
        assertEquals(id, trip.id);
        assertEquals("Trip", trip.name);
        assertEquals(0.75, trip.ar, 0);
        assertEquals(Color.BLUE, trip.color);
        assertEquals(12, trip.border_size);
        assertEquals(uris, trip.imgURI);
        assertNotNull(trip.bitmap);
        // The thumbnail comes back at its saved width of 40.
        assertEquals(40, trip.bitmap.getWidth());
        assertEquals(3, trip.outputflyWeightSaves.size());
        for (int tree = 0; tree < 3; tree++) {
            for (int i = 0; i < 2; i++) {
                PicDummy saved = layouts.get(tree).get(i), back = trip.outputflyWeightSaves.get(tree).get(i);
                // Positions are compared within 1e-4 and crops within 1e-6.
                assertEquals(saved.getxPos(), back.getxPos(), 1e-4);
                assertEquals(saved.getCollageWidth(), back.getCollageWidth(), 1e-4);
                assertEquals(saved.getCropLeft(), back.getCropLeft(), 1e-6);
            }
        }

        PersistenceMate.removeFullCollage(id);
        assertTrue(PersistenceMate.retriveCollages().isEmpty());
    }

    @Test
    public void theOlderStoreRoundTripsToo() {
        long id = PersistenceMate.storeCollageTree(thumbnail, "Old", Arrays.asList("file:///x.png"));
        List<CollageDatas> stored = PersistenceMate.retrieveCollageTrees();
        assertEquals(1, stored.size());
        assertEquals("Old", stored.get(0).name);
        PersistenceMate.remove(id);
        assertTrue(PersistenceMate.retrieveCollageTrees().isEmpty());
    }
}
