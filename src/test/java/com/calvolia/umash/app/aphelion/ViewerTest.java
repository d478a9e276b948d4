/*
 * Robolectric UI tests of the viewer screen. Each test starts from a fresh ViewerRobot without the
 * first-start tour and closes it afterwards. They cover the empty state, adding photos and moving
 * through pages, the confirmation for many photos, and tap toggling of the button panel. They also
 * cover the panel's remove and style popups, recreation, the back-to-save prompt and the banner's
 * hide button. Small helpers simulate a tap on the viewer, open a panel popup, and search a
 * dialog's view tree for views by class or for a button by its text.
 */
package com.calvolia.umash.app.aphelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.perihelion.EditorRobot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {

    private ViewerRobot robot;

    @Before
    public void start() {
        robot = new ViewerRobot();
    }

    @After
    public void leave() {
        robot.close();
    }

    @Test
    public void theViewerStartsEmptyWithItsMenuAndBanner() {
        // The empty-state message is searched among all texts under the decor view, and the pager
        // stays invisible until photos exist.
        assertTrue(EditorRobot.texts(robot.activity.getWindow().getDecorView()).contains("No Photos Selected! Press ADD in the top-right to begin!"));
        assertEquals(View.INVISIBLE, robot.viewer().viewPager.getVisibility());
        assertNotNull(robot.activity.getFragmentManager().findFragmentById(R.id.adFragmentContainer));
        assertEquals("Ad", ((TextView) robot.activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void addedPhotosFillTheViewerAndEachNewPageTakesANewLayout() throws Exception {
        robot.addPhotosAndWait(3);
        // The latest dialog is still the one opened while the run was processing the photos.
        assertEquals("Processing Photos", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        // EditorRobot checks that the page on screen shows the three colours of the three test
        // images.
        assertTrue(EditorRobot.showsColours(robot.currentPage(), 3));
        assertEquals(View.GONE, robot.viewer().temporaryNoPhotoText.getVisibility());
        // The stored tree count is taken before jumping two pages ahead, and the jump must leave
        // fewer trees stored.
        int before = robot.activity.getCollageNest().storedTrees.size();
        robot.viewer().viewPager.setCurrentItem(robot.viewer().viewPager.getCurrentItem() + 2, false);
        EditorRobot.idle();
        assertTrue(robot.activity.getCollageNest().storedTrees.size() < before);
    }

    @Test
    public void moreThan44PhotosAreConfirmedFirst() throws Exception {
        android.net.Uri[] one = EditorRobot.images(1);
        // 45 copies of a single image are enough to bring up the confirmation.
        android.net.Uri[] many = new android.net.Uri[45];
        java.util.Arrays.fill(many, one[0]);
        robot.addPhotos(many);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("Your photo count is now greater than 45 photos"));
        // Declining with the negative button adds nothing, so both the media list and the collage
        // stay empty.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        EditorRobot.idle();
        assertEquals(0, robot.activity.accountMediaList.size());
        assertEquals(0, robot.activity.getCollageNest().getNumberOfPhotosInCollage());
    }

    private void tapViewer() {
        // A down and an up at (300,300), 40 ms apart, make the tap. The main looper is then
        // advanced 500 ms so any delayed reaction has run before the caller checks the panel.
        long t = SystemClock.uptimeMillis();
        View layout = robot.activity.findViewById(R.id.touchrelative);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aTapTogglesThePanelWhoseButtonsOpenThePopupItems() throws Exception {
        robot.addPhotosAndWait(3);
        View panel = robot.viewer().buttonPanel;
        // Each tap flips the panel's enabled state: enabled, then disabled, then enabled again.
        assertTrue(panel.isEnabled());
        tapViewer();
        assertFalse(panel.isEnabled());
        tapViewer();
        assertTrue(panel.isEnabled());

        for (int button : new int[] {R.id.imageButtonOne, R.id.imageButtonTwo, R.id.imageButtonThree}) {
            assertTrue("the panel's buttons lie above the banner", robot.aboveTheBanner(robot.activity.findViewById(button)));
        }
        robot.activity.findViewById(R.id.imageButtonTwo).performClick();
        EditorRobot.idle();
        assertEquals("Shape and Style", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    private Dialog popup(int buttonId) {
        robot.activity.findViewById(buttonId).performClick();
        EditorRobot.idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Walks the tree depth first and includes the root itself, so results come in pre-order.
     */
    private static List<View> find(View view, Class<?> type) {
        List<View> found = new ArrayList<View>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Matches exact button text and returns the first match; with no match it throws
     * AssertionError, which fails the test.
     */
    private static Button button(Dialog dialog, String text) {
        for (View b : find(dialog.getWindow().getDecorView(), Button.class)) {
            if (((Button) b).getText().toString().equals(text)) {
                return (Button) b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void removingOneOfThreeLeavesACollageOfTwoAndAllLeavesTheEmptyState() throws Exception {
        robot.addPhotosAndWait(3);
        Dialog remove = popup(R.id.imageButtonOne);
        // The remove popup shows one ImageView per photo, so three photos give three thumbnails,
        // and clicking the first selects it.
        List<View> thumbnails = find(remove.getWindow().getDecorView(), ImageView.class);
        assertEquals(3, thumbnails.size());
        thumbnails.get(0).performClick();
        button(remove, "Ok").performClick();
        robot.waitForCollages(2);
        assertEquals("the page shows the two photos left", 2, EditorRobot.coloursShown(robot.currentPage()));

        Dialog removeAll = popup(R.id.imageButtonOne);
        // Select All followed by Ok removes every photo, which brings back the empty state: pager
        // invisible, message visible.
        button(removeAll, "Select All").performClick();
        button(removeAll, "Ok").performClick();
        EditorRobot.idle();
        assertEquals(0, robot.activity.getCollageNest().getNumberOfPhotosInCollage());
        assertEquals(View.INVISIBLE, robot.viewer().viewPager.getVisibility());
        assertEquals(View.VISIBLE, robot.viewer().temporaryNoPhotoText.getVisibility());
    }

    @Test
    public void shapeAndStyleSetsRatioColourAndBorderSize() throws Exception {
        robot.addPhotosAndWait(3);
        Dialog style = popup(R.id.imageButtonTwo);
        List<View> tiles = find(style.getWindow().getDecorView(), ARSelectionView.class);
        // The loop keeps the last tile whose description is 16:9.
        ARSelectionView wide = null;
        for (View tile : tiles) {
            if ("16:9".equals(((ARSelectionView) tile).description)) {
                wide = (ARSelectionView) tile;
            }
        }
        wide.performClick();
        EditorRobot.idle();
        // The collage's width-to-height ratio must be within 0.01 of 16/9, about 1.778.
        assertEquals(16 / 9f, robot.activity.getCollageNest().nestCollage.getDimension().getWidth()
                / (float) robot.activity.getCollageNest().nestCollage.getDimension().getHeight(), 0.01);
        // A new ratio means new collages, so the test waits for three photos to show again before
        // reopening the popup.
        robot.waitForCollages(3);

        style = popup(R.id.imageButtonTwo);
        List<View> swatches = find(style.getWindow().getDecorView(), com.calvolia.umash.app.aphelion.view.CircleImageView.class);
        swatches.get(2).performClick();
        // Each swatch's tag holds a colour string, and parsing it gives the border colour the
        // collage must now have.
        assertEquals(android.graphics.Color.parseColor((String) swatches.get(2).getTag()), robot.activity.getCollageNest().nestCollage.getBorderColor());

        // The third SeekBar in the style dialog is the border size one.
        SeekBar size = (SeekBar) find(style.getWindow().getDecorView(), SeekBar.class).get(2);
        size.setProgress(12);
        button(style, "Change Border Size").performClick();
        // Progress 12 becomes a collage stroke of 48 and a clip border of 12 on the first picture,
        // four times over, which matches the four-to-one setup in CollageDrawingTest.
        assertEquals(48, robot.activity.getCollageNest().nestCollage.getBorderStrokeSize());
        assertEquals(12, robot.activity.getCollageNest().nestCollage.getChildren().get(0).getClipRectangleBorder());
    }

    @Test
    public void turningTheScreenKeepsTheCollage() throws Exception {
        robot.addPhotosAndWait(3);
        // recreate builds a new activity. robot.activity still points at the old one, so the check
        // reads controller.get().
        robot.controller.recreate();
        EditorRobot.idle();
        assertEquals(3, robot.controller.get().getCollageNest().getNumberOfPhotosInCollage());
    }

    @Test
    public void backAsksToSaveYesLeavesNoStays() {
        robot.activity.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save Current Collage?", shadowOf(ask).getTitle().toString());
        // The negative answer keeps the activity open, and only the positive answer on the second
        // back finishes it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        EditorRobot.idle();
        assertFalse(robot.activity.isFinishing());
        robot.activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorRobot.idle();
        assertTrue(robot.activity.isFinishing());
    }

    @Test
    public void theBannersButtonHidesIt() {
        UMashActivity.AdFragment ad = (UMashActivity.AdFragment) robot.activity.getFragmentManager().findFragmentById(R.id.adFragmentContainer);
        // Time is advanced past bannerCheckDelay by 100 ms so the delayed banner check has run
        // before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ad.bannerCheckDelay + 100));
        assertFalse(ad.bannerHidden);
        Button hide = (Button) robot.activity.findViewById(R.id.bannerButton);
        assertEquals(View.VISIBLE, hide.getVisibility());
        hide.performClick();
        assertTrue(ad.bannerHidden);
    }
}
