/*
 * Robolectric tests of the viewer's guided tour and its help overlay, driven through ViewerRobot
 * and the EditorRobot helpers. firstCollages starts the activity with the first-start flag set and
 * checks that no tour step shows yet. It then adds three photos and waits, so the tour can only
 * appear once collages exist. The tests then walk the tour step by step, close it with back, or
 * open the help fragment from the menu and dismiss it with a tap. Each test assigns robot itself,
 * and leave closes it after every test.
 */
package com.calvolia.umash.app.aphelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.fragments.HelpFragment;
import com.calvolia.umash.app.aphelion.fragments.helperhelpers.MainHelperFragment;
import com.calvolia.umash.app.aphelion.view.showcaseview.ShowcaseView;
import com.calvolia.umash.app.perihelion.EditorRobot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerHelpTest {

    private ViewerRobot robot;

    @After
    public void leave() {
        // Every test must assign robot before it ends, because this dereferences it without a
        // check.
        robot.close();
    }

    private ShowcaseView step() {
        // Yields the tour step currently on screen, or null when none shows, which is what the
        // assertNull checks rely on.
        return EditorRobot.shownStep(robot.activity);
    }

    /** The first start: the tour comes up once the viewer shows the first collages. */
    private void firstCollages() throws Exception {
        robot = new ViewerRobot(true);
        assertNull(step());
        robot.addPhotosAndWait(3);
        EditorRobot.idle();
    }

    @Test
    public void theFirstCollagesStartTheTourWhichRingsEachControl() throws Exception {
        firstCollages();
        // titles and controls are parallel arrays indexed by tour step, so they must keep the same
        // length and order.
        String[] titles = {"Add Photos", "Help", "Swipe", "Remove", "Shift Photos", "Borders and Size", "Share"};
        // Swipe points at no control
        int[] controls = {R.id.menu_item_add_photos, R.id.action_help, 0, R.id.imageButtonOne, R.id.imageButtonThree, R.id.imageButtonTwo, R.id.menu_item_share};
        for (int i = 0; i < titles.length; i++) {
            ShowcaseView step = step();
            assertNotNull(titles[i], step);
            // Each step's text starts with its title and then a newline, so the title is its first
            // line.
            assertTrue(EditorRobot.texts(step).startsWith(titles[i] + "\n"));
            if (controls[i] != 0) {
                // the ring colour of QuestStyle
                EditorRobot.assertRings(robot.activity, robot.activity.findViewById(controls[i]), 0xFFFFD54F);
            }
            // The step is advanced by a click and by an up-touch at (1,1), then the looper is
            // idled so the next step is shown before the loop reads it.
            step.performClick();
            step.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            EditorRobot.idle();
        }
        // Pending framework fragment transactions are flushed so that the helper fragment's
        // removal is visible to findFragmentByTag.
        robot.activity.getFragmentManager().executePendingTransactions();
        assertNull(step());
        assertNull(robot.activity.getFragmentManager().findFragmentByTag(MainHelperFragment.TAG));
    }

    @Test
    public void backClosesTheTourAndTheNextBackAsksToSave() throws Exception {
        firstCollages();
        assertNotNull(step());
        // The dialog count is recorded so the test can show that the first back opens no new
        // dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        robot.activity.onBackPressed();
        robot.activity.getFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        assertNull(step());
        assertNull(robot.activity.getFragmentManager().findFragmentByTag(MainHelperFragment.TAG));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Only the second back, with the tour gone, reaches the save prompt.
        robot.activity.onBackPressed();
        assertEquals("Save Current Collage?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void helpShowsTheOverlayAndATapClosesIt() {
        robot = new ViewerRobot(false);
        assertNull(step());
        robot.selectMenu(R.id.action_help);
        // The help overlay lives in the support fragment manager, unlike the tour's helper
        // fragment, so that manager's transactions are flushed before the lookup in
        // scrollViewContainer.
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        HelpFragment help = (HelpFragment) robot.activity.getSupportFragmentManager().findFragmentById(R.id.scrollViewContainer);
        assertTrue(robot.activity.helperFragmentIsup);
        assertTrue(EditorRobot.texts(help.getView()).contains("Swipe for more layouts"));
        ((View) help.getView().findViewById(R.id.dynamicMenuTitle).getParent()).performClick();
        EditorRobot.idle();
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(robot.activity.helperFragmentIsup);
        assertNull(robot.activity.getSupportFragmentManager().findFragmentById(R.id.scrollViewContainer));
    }
}
