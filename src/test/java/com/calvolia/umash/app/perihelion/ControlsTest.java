/*
 * Drives the editor's controls through `EditorRobot` on a new collage with three photos. Covered:
 * taps that hide and show the planet button; the six satellite actions; regenerating layouts; and
 * the collage surviving rotation, pause and resume. Most steps idle the main looper after each
 * action, and some first wait until `AlgorithmSupreme` stops running so layouts exist.
 */
package com.calvolia.umash.app.perihelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.calvolia.umash.app.perihelion.fragments.ManuelEditFragment;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {

    private EditorRobot robot;
    private EditorFragment editor;

    @Before
    public void start() throws Exception {
        robot = new EditorRobot();
        editor = robot.newCollage();
        robot.addPhotosAndWait(3);
    }

    @After
    public void leave() {
        robot.close();
    }

    /**
     * Sends a down and an up 40 ms apart at the same point, then advances the main looper 400 ms
     * so delayed tap handling and animations finish.
     */
    private void tapEditor() {
        long t = SystemClock.uptimeMillis();
        editor.touchRelativeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        editor.touchRelativeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private View satellite(int index) {
        return editor.bottomMenu.getSubActionItems().get(index).view;
    }

    @Test
    public void aTapHidesAndShowsThePlanet() {
        EditorRobot.waitUntil("generation done", () -> !AlgorithmSupreme.getInstance().running);
        // A further 3 seconds of looper time lets the planet finish becoming enabled before the
        // first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(editor.planet.isEnabled());
        tapEditor();
        assertFalse("planet hidden", editor.planet.isEnabled());
        tapEditor();
        assertTrue("planet shown", editor.planet.isEnabled());
    }

    @Test
    public void thePlanetOpensSixSatellitesEachStartingItsAction() {
        editor.planet.performClick();
        EditorRobot.idle();
        assertTrue(editor.bottomMenu.isOpen());
        assertEquals(6, editor.bottomMenu.getSubActionItems().size());

        // Entries are indexed by satellite. Indexes 0 and 1 are unused because satellite 0 opens
        // the manual editor and satellite 1 shows a progress dialog, both tested separately.
        int[] dialogViews = {0, 0, R.id.dialog_shape_holder, R.id.panel_custom_color_button, R.id.border_auto_check, R.id.remove_photo_confirm};
        for (int i = 2; i < 6; i++) {
            satellite(i).performClick();
            EditorRobot.idle();
            assertFalse(editor.bottomMenu.isOpen());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull("satellite " + i + " opens its dialog", dialog.findViewById(dialogViews[i]));
            dialog.dismiss();
            // Each satellite click closes the menu, so it is reopened before the next one.
            editor.planet.performClick();
            EditorRobot.idle();
        }

        satellite(0).performClick();
        EditorRobot.idle();
        // Commits the fragment transaction so the manual editor fragment can be found by its tag.
        robot.activity.getFragmentManager().executePendingTransactions();
        assertTrue(robot.activity.getFragmentManager().findFragmentByTag("MANUL_EDIT_FRAGMENT_TAG") instanceof ManuelEditFragment);
    }

    @Test
    public void regenerateMakesNewLayoutsForEveryPage() {
        EditorRobot.waitUntil("generation done", () -> !AlgorithmSupreme.getInstance().running);
        // The page objects are copied before regenerating, so the comparison below is by
        // reference.
        java.util.List<Object> pagesBefore = new java.util.ArrayList<Object>(editor.collageNest.entityFlyWeights);
        editor.planet.performClick();
        EditorRobot.idle();
        satellite(1).performClick();
        EditorRobot.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        EditorRobot.waitUntil("new layouts", () -> robot.currentPage() != null && editor.planet.isEnabled()
                && !AlgorithmSupreme.getInstance().running);
        for (int page = 0; page < pagesBefore.size(); page++) {
            // Every page must hold a different object after regeneration.
            assertTrue("page " + page + " takes a new layout", pagesBefore.get(page) != editor.collageNest.entityFlyWeights.get(page));
        }
        assertTrue(EditorRobot.showsColours(robot.currentPage(), 3));
    }

    @Test
    public void pauseResumeAndRotateKeepTheCollage() {
        editor.planet.performClick();
        EditorRobot.idle();
        // Copies the current configuration and changes only the orientation.
        Configuration landscape = new Configuration(robot.activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        robot.controller.configurationChange(landscape);
        EditorRobot.idle();
        // The rotation must close the open menu.
        assertFalse(editor.bottomMenu.isOpen());
        robot.controller.pause().resume();
        EditorRobot.idle();
        // All three photos must still be in the collage after the rotation, pause and resume.
        assertEquals(3, editor.collageNest.nestCollage.getChildren().size());
        EditorRobot.waitUntil("the page", () -> robot.currentPage() != null);
    }
}
