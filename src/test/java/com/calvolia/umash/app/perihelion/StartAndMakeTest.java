/*
 * Robolectric tests that drive the collage editor through an EditorRobot: the start screen,
 * opening an empty editor, picking photos, cancelling a pick, and swiping through layouts. A fresh
 * robot is made before each test and closed after it, so no screen or photo state carries over
 * from one test to the next. The tests read the activity's and the editor fragment's fields
 * directly to check the outcome.
 */
package com.calvolia.umash.app.perihelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes views draw with Android's real graphics code instead of Robolectric's
 * default no-op drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndMakeTest {

    private EditorRobot robot;

    @Before
    public void start() {
        robot = new EditorRobot();
    }

    @After
    public void leave() {
        robot.close();
    }

    @Test
    public void theSelectionScreenStartsWithTheNewCollageCard() {
        assertEquals(1, robot.cards().getAdapter().getCount());
        assertTrue(EditorRobot.texts(robot.card(0)).startsWith("New Collage"));
    }

    @Test
    public void aNewCollageOpensTheEmptyEditor() {
        EditorFragment editor = robot.newCollage();
        assertNotNull(editor);
        assertEquals(1, robot.activity.getFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, editor.getView().findViewById(com.calvolia.umash.app.R.id.nophotos_text).getVisibility());
        assertTrue(EditorRobot.texts(editor.getView()).contains("No Photos Selected!"));
    }

    @Test
    public void pickedPhotosBecomeACollage() throws Exception {
        EditorFragment editor = robot.newCollage();
        robot.addPhotosAndWait(3);
        assertEquals(3, robot.activity.numberOfPhotos);
        assertTrue(EditorRobot.showsColours(robot.currentPage(), 3));
        assertEquals(View.VISIBLE, editor.planet.getVisibility());
    }

    @Test
    public void aCancelledPickChangesNothing() {
        EditorFragment editor = robot.newCollage();
        robot.selectMenu(com.calvolia.umash.app.R.id.action_add);
        // The add action starts an activity for a result; the test takes that pending request and
        // answers it itself with RESULT_CANCELED and no data.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(robot.activity).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(robot.activity).receiveResult(pick.intent, android.app.Activity.RESULT_CANCELED, null);
        // Lets posted work on the main looper run before the asserts, so a late handler would
        // still be seen.
        EditorRobot.idle();
        assertEquals(0, robot.activity.numberOfPhotos);
        assertEquals(0, editor.collageNest.nestCollage.getChildren().size());
    }

    @Test
    public void swipingShowsAnotherLayoutAndThePoolRefills() throws Exception {
        EditorFragment editor = robot.newCollage();
        robot.addPhotosAndWait(5);
        int first = editor.viewPager3D.getCurrentItem();
        java.util.Set<String> layouts = new java.util.HashSet<String>();
        for (int page = 0; page < 20; page++) {
            // Passing false jumps straight to the page with no smooth-scroll animation.
            editor.viewPager3D.setCurrentItem(first + page, false);
            EditorRobot.idle();
            // The pager position can run past the number of real layouts and wraps onto them, e.g.
            // with 8 real layouts, first 0 and page 10, index is 2.
            int index = (first + page) % editor.collageNest.getRealCount();
            StringBuilder layout = new StringBuilder();
            for (com.calvolia.umash.app.aphelion.dependencies.other.EntityFlyWeight f : editor.collageNest.entityFlyWeights.get(index)) {
                // Each layout becomes a key of its photos' truncated x,y positions, so the set
                // counts distinct layouts among the 20 pages.
                layout.append((int) f.position.getX()).append(',').append((int) f.position.getY()).append(' ');
            }
            layouts.add(layout.toString());
        }
        assertTrue("pages show other layouts: " + layouts.size(), layouts.size() > 10);
        // The stored trees are only polled for, since reaching at least 10 may take longer than
        // the swipes themselves.
        EditorRobot.waitUntil("the pool refilled", () -> editor.collageNest.storedTrees.size() >= 10);
    }
}
