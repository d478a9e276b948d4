package com.calvolia.umash.app.aphelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerHelpTest {

    private ViewerRobot robot;

    @After
    public void leave() {
        robot.close();
    }

    private ShowcaseView step() {
        return EditorRobot.shownStep(robot.activity);
    }

    @Test
    public void theFirstStartToursTheViewerStepByStep() {
        robot = new ViewerRobot(true);
        String[] titles = {"Add Photos", "Help", "Swipe", "Remove", "Shift Photos", "Borders and Size", "Share"};
        for (String title : titles) {
            ShowcaseView step = step();
            assertNotNull(title, step);
            assertTrue(EditorRobot.texts(step).startsWith(title + "\n"));
            step.performClick();
            step.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            EditorRobot.idle();
        }
        robot.activity.getFragmentManager().executePendingTransactions();
        assertNull(step());
        assertNull(robot.activity.getFragmentManager().findFragmentByTag(MainHelperFragment.TAG));
    }

    @Test
    public void helpShowsTheOverlayAndATapClosesIt() {
        robot = new ViewerRobot(false);
        assertNull(step());
        robot.selectMenu(R.id.action_help);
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
