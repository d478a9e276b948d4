/*
 * Checks the help tour that a first opening of the editor starts. Each step, in order, must carry
 * its title and draw its ring around the matching control, and a tap outside the ring must move to
 * the next step. Back must close the tour without the save prompt. The setup builds the robot with
 * the first-opening flag set, opens a new collage and settles the fragment transactions the tour
 * adds, so each test starts with the first step shown.
 */
package com.calvolia.umash.app.perihelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.view.showcaseview.ShowcaseView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTourTest {

    private EditorRobot robot;
    private EditorFragment editor;

    @Before
    public void start() {
        // Passing true stores the first-opening preference before the activity is built, and that
        // preference is what starts the tour.
        robot = new EditorRobot(true);
        editor = robot.newCollage();
        EditorRobot.idle();
        // The tour arrives through a fragment transaction after the editor opens; without running
        // it here, step() could still return null.
        robot.activity.getFragmentManager().executePendingTransactions();
        EditorRobot.idle();
    }

    @After
    public void leave() {
        robot.close();
    }

    private ShowcaseView step() {
        return EditorRobot.shownStep(robot.activity);
    }

    /**
     * The point (5,5) lies near the window's top-left corner, away from every ringed control, so
     * the step takes it as a tap outside and moves on.
     */
    private void tapOutside(ShowcaseView step) {
        long t = SystemClock.uptimeMillis();
        step.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        step.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        EditorRobot.idle();
    }

    @Test
    public void theTourGoesThroughItsEightStepsWithTheActionBarHeld() {
        String[] titles = {"Add Photos", "Discard", "Shift and Scale", "Color", "Frames", "Borders and Size", "Save", "Share"};
        assertNotNull(robot.activity.getFragmentManager().findFragmentByTag("MainHelperFragment"));
        assertTrue(editor.helperFragmentIsUp);
        // Add, the satellites Discard, Shift and Scale, Color, Frames, Borders and Size, Save, Share
        int[] satellites = {-1, 5, 0, 3, 2, 4, -1, -1};
        for (int i = 0; i < titles.length; i++) {
            ShowcaseView step = step();
            assertNotNull(titles[i], step);
            assertTrue(EditorRobot.texts(step).startsWith(titles[i] + "\n"));
            // Steps 0, 6 and 7 point at action bar items, found by id; every other step points at
            // the bottom menu item whose index satellites gives, e.g. step 1, Discard, uses item
            // 5.
            View control = i == 0 ? robot.activity.findViewById(R.id.action_add) : i == 6 ? robot.activity.findViewById(R.id.action_save)
                    : i == 7 ? robot.activity.findViewById(R.id.action_share) : editor.bottomMenu.getSubActionItems().get(satellites[i]).view;
            // the ring colour of CustomShowcaseTheme
            EditorRobot.assertRings(robot.activity, control, 0xFF4FC3F7);
            tapOutside(step);
        }
        // After the last tap, the tour's fragment is removed by a pending transaction, which must
        // run before the checks below.
        robot.activity.getFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        assertNull(step());
        assertNull(robot.activity.getFragmentManager().findFragmentByTag("MainHelperFragment"));
        assertFalse(editor.helperFragmentIsUp);
        // the empty editor is as it was before the tour
        assertFalse(editor.bottomMenu.isOpen());
        assertTrue(editor.isHiddenInterface());
    }

    @Test
    public void backClosesTheTour() {
        assertNotNull(step());
        // Back while the tour is up is the framework's own Back (no save prompt), which pops the
        // tour; Robolectric's Activity finishes instead of popping, so the pop is done here.
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        robot.activity.onBackPressed();
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        robot.activity.getFragmentManager().popBackStackImmediate();
        EditorRobot.idle();
        assertNull(step());
        assertFalse(editor.helperFragmentIsUp);
        // One entry stays, the editor's own, so the pop removed only the tour.
        assertEquals(1, robot.activity.getFragmentManager().getBackStackEntryCount());
    }
}
