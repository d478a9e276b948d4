/*
 * Edits a three-photo collage through the editor's dialogs and the manual editor, and checks both
 * the collage model and the pages drawn from it. Covered: border size, border colour, aspect ratio
 * choice (preset, repeated, custom, from the menu), photo removal, and drag and pinch gestures in
 * the manual editor. Setup waits until the first layouts are generated. `satellite` opens a dialog
 * from the planet menu, and `shownPage`, `countNear` and `drawn` turn results into pixels for
 * assertions.
 */
package com.calvolia.umash.app.perihelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;
import com.calvolia.umash.app.perihelion.views.CollageEditorTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditingTest {

    private EditorRobot robot;
    private EditorFragment editor;

    @Before
    public void start() throws Exception {
        robot = new EditorRobot();
        editor = robot.newCollage();
        robot.addPhotosAndWait(3);
        EditorRobot.waitUntil("generation done", () -> !AlgorithmSupreme.getInstance().running);
    }

    @After
    public void leave() {
        robot.close();
    }

    /**
     * Opens the planet menu, clicks satellite index, and returns the latest dialog. For a
     * satellite that opens no dialog, that is whichever dialog appeared last.
     */
    private Dialog satellite(int index) {
        editor.planet.performClick();
        EditorRobot.idle();
        editor.bottomMenu.getSubActionItems().get(index).view.performClick();
        EditorRobot.idle();
        return ShadowDialog.getLatestDialog();
    }

    private Bitmap shownPage() {
        // Waits for a shown page, then reads its bitmap.
        EditorRobot.waitUntil("the page", () -> robot.currentPage() != null);
        return ((BitmapDrawable) robot.currentPage().getDrawable()).getBitmap();
    }

    /**
     * Samples every second pixel on both axes, about a quarter of the picture, and counts those
     * within a tolerance of 12 of the colour.
     */
    private static int countNear(Bitmap bitmap, int colour) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                if (EditorRobot.near(colour, p, 12)) {
                    count++;
                }
            }
        }
        return count;
    }

    private static String lastNotice() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void theBorderSizeDialogWidensTheBordersAndAutoGivesTheSizeBack() {
        int before = countNear(shownPage(), Color.BLACK);
        Dialog dialog = satellite(4);
        Switch auto = (Switch) dialog.findViewById(R.id.border_auto_check);
        SeekBar size = (SeekBar) dialog.findViewById(R.id.border_auto_size_seek_bar);
        // Auto size is turned off first so the seek bar's value is used.
        auto.setChecked(false);
        size.setProgress(20);
        // Setting progress in code does not end a touch, so the stop-tracking callback is called
        // directly to apply the size.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A progress of 20 gives a stroke size of 80.
        assertEquals(80, editor.collageNest.nestCollage.getBorderStrokeSize());
        // The wider borders must add at least 30% more sampled black pixels than before.
        assertTrue("wider borders show", countNear(shownPage(), Color.BLACK) > before * 1.3);

        // Turning auto back on restores a size of 5, moves the seek bar to 5 and disables it.
        auto.setChecked(true);
        EditorRobot.idle();
        assertEquals(5, editor.collageNest.customBorderSize);
        assertEquals(5, size.getProgress());
        assertFalse(size.isEnabled());
    }

    @Test
    public void aSwatchRecoloursTheBordersAndCustomOpensTheWheel() {
        Dialog dialog = satellite(3);
        LinearLayout swatches = (LinearLayout) dialog.findViewById(R.id.dialog_linear_settings_holder);
        View swatch = swatches.getChildAt(3);
        // The swatch's tag holds a colour string, which gives the expected border colour.
        int colour = Color.parseColor((String) swatch.getTag());
        swatch.performClick();
        EditorRobot.idle();
        assertEquals(colour, editor.collageNest.nestCollage.getBorderColor());
        // More than 100 sampled pixels must show the new colour.
        assertTrue(countNear(shownPage(), colour) > 100);

        ((Button) dialog.findViewById(R.id.panel_custom_color_button)).performClick();
        EditorRobot.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dc_color_picker) != null);
    }

    /**
     * Searches depth-first for an `ARSelectionView` with the given description and returns the
     * first match, or null if there is none.
     */
    static ARSelectionView tile(ViewGroup holder, String description) {
        for (int i = 0; i < holder.getChildCount(); i++) {
            View child = holder.getChildAt(i);
            if (child instanceof ARSelectionView && description.equals(((ARSelectionView) child).description)) {
                return (ARSelectionView) child;
            }
            if (child instanceof ViewGroup) {
                ARSelectionView found = tile((ViewGroup) child, description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRatioTileReshapesTheCollageAndTheSameRatioIsRefused() {
        Dialog dialog = satellite(2);
        ViewGroup tiles = (ViewGroup) dialog.findViewById(R.id.dialog_shape_holder);
        tile(tiles, "16:9").performClick();
        EditorRobot.idle();
        // The cast to float avoids integer division, which would truncate 16:9 to 1.
        float ratio = editor.collageNest.nestCollage.getDimension().getWidth() / (float) editor.collageNest.nestCollage.getDimension().getHeight();
        assertEquals(16 / 9f, ratio, 0.01);
        EditorRobot.waitUntil("new pages", () -> !AlgorithmSupreme.getInstance().running && robot.currentPage() != null
                && editor.planet.isEnabled());
        Bitmap page = shownPage();
        // the page adds a glow of the border colour around the collage
        assertEquals(16 / 9f, page.getWidth() / (float) page.getHeight(), 0.12);

        Dialog again = satellite(2);
        tile((ViewGroup) again.findViewById(R.id.dialog_shape_holder), "16:9").performClick();
        EditorRobot.idle();
        // Choosing the ratio already in use is refused with a toast.
        assertEquals("Selected Dimensions are Already Set!", lastNotice());
    }

    @Test
    public void theCustomRatioTileApplies() {
        Dialog dialog = satellite(2);
        ((Button) dialog.findViewById(R.id.dialog_shape_done_ok)).performClick();
        EditorRobot.idle();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((SeekBar) custom.findViewById(R.id.sb_ratio_width)).setProgress(3);
        ((SeekBar) custom.findViewById(R.id.sb_ratio_height)).setProgress(2);
        // After progresses of 3 and 2 the custom tile is described as "3:2", giving a ratio of
        // 1.5.
        tile((ViewGroup) custom.findViewById(R.id.shape_container), "3:2").performClick();
        EditorRobot.idle();
        assertEquals(1.5f, editor.collageNest.nestCollage.getDimension().getWidth() / (float) editor.collageNest.nestCollage.getDimension().getHeight(), 0.01);
    }

    @Test
    public void shapeAndStyleIsOnTheMenu() {
        robot.selectMenu(R.id.menu_advancedSettings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tile((ViewGroup) dialog.findViewById(R.id.dialog_linear_shape_holder), "3:4").performClick();
        EditorRobot.idle();
        assertEquals(0.75f, editor.collageNest.nestCollage.getDimension().getWidth() / (float) editor.collageNest.nestCollage.getDimension().getHeight(), 0.01);
    }

    /**
     * With `all` false and a count of 0, confirm is clicked with nothing selected. Otherwise the
     * first child of each of the first count thumbnails is clicked to select it.
     */
    private void removePhotos(int count, boolean all) {
        Dialog dialog = satellite(5);
        LinearLayout thumbs = (LinearLayout) dialog.findViewById(R.id.remove_photo_holder);
        if (all) {
            dialog.findViewById(R.id.remove_photo_select_all).performClick();
        } else {
            for (int i = 0; i < count; i++) {
                ((ViewGroup) thumbs.getChildAt(i)).getChildAt(0).performClick();
            }
        }
        dialog.findViewById(R.id.remove_photo_confirm).performClick();
        EditorRobot.idle();
    }

    @Test
    public void removingPhotosLeavesLayoutsOfTheRest() {
        removePhotos(0, false);
        // With nothing selected, a toast is shown and all three photos stay.
        assertEquals("No Photos Selected", lastNotice());
        assertEquals(3, editor.collageNest.nestCollage.getChildren().size());

        removePhotos(1, false);
        assertEquals(2, editor.collageNest.nestCollage.getChildren().size());
        assertEquals(2, robot.activity.numberOfPhotos);
        // Waits until new layouts exist whose first stored tree has two entries.
        EditorRobot.waitUntil("layouts of two", () -> !AlgorithmSupreme.getInstance().running && robot.currentPage() != null
                && editor.collageNest.storedTrees.size() > 0 && editor.collageNest.storedTrees.getFirst().size() == 2);
    }

    @Test
    public void removingAllPhotosGivesTheEmptyEditor() {
        removePhotos(0, true);
        EditorRobot.idle();
        assertEquals(0, editor.collageNest.nestCollage.getChildren().size());
        assertEquals(0, robot.activity.numberOfPhotos);
        // Three seconds of looper time let the editor hide its interface and fade in the no-photos
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(editor.isHiddenInterface());
        assertEquals(1f, editor.getView().findViewById(R.id.nophotos_text).getAlpha(), 0.01);
    }

    /**
     * Satellite 0 adds the manual editor fragment. After the transaction is committed, the
     * container's first child is the texture view that takes touches.
     */
    private CollageEditorTextureView manualEditor() {
        satellite(0);
        robot.activity.getFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        return (CollageEditorTextureView) ((ViewGroup) robot.activity.findViewById(R.id.custom_cell_editor_container)).getChildAt(0);
    }

    @Test
    public void aDragInTheManualEditorMovesThePhotoAndDoneShowsIt() {
        CollageEditorTextureView view = manualEditor();
        com.calvolia.umash.app.aphelion.dependencies.entity.Entity photo = editor.collageNest.nestCollage.getChildren().get(0);
        // Ticking the photo and the collage brings their transform matrices up to date before they
        // are used below.
        photo.onTick(0);
        editor.collageNest.nestCollage.onTick(0);
        float[] centre = {photo.getClipRectangle().exactCenterX(), photo.getClipRectangle().exactCenterY()};
        photo.getTransformMatrix().mapPoints(centre);
        // Maps the centre of the photo's clip through the photo's matrix, then the collage's
        // matrix, to reach editor coordinates.
        editor.collageNest.nestCollage.getTransformMatrix().mapPoints(centre);
        long t = SystemClock.uptimeMillis();
        view.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        // Drags 60 pixels to the right in two moves, then lifts at the final point.
        view.onTouch(view, MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, centre[0] + 30, centre[1], 0));
        view.onTouch(view, MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, centre[0] + 60, centre[1], 0));
        view.onTouch(view, MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, centre[0] + 60, centre[1], 0));
        assertTrue("the photo moved in its frame", photo.getOffset().getX() > 5);
        float moved = photo.getOffset().getX();

        robot.activity.findViewById(R.id.done_editing).performClick();
        EditorRobot.idle();
        // The page index is the pager's current item modulo `getRealCount()`.
        int page = editor.viewPager3D.getCurrentItem() % editor.collageNest.getRealCount();
        // After Done, the page's stored state must carry the same offset as the dragged photo.
        assertEquals(moved, editor.collageNest.entityFlyWeights.get(page).get(0).offset.getX(), 0.01);
        assertTrue(robot.activity.getFragmentManager().findFragmentByTag("MANUL_EDIT_FRAGMENT_TAG") == null);
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1 at the given places, precision 1 on both
     * axes, and 0 for every other field.
     */
    private static MotionEvent twoFingers(long down, long at, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] places = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        places[0].x = x0;
        places[0].y = y0;
        places[1].x = x1;
        places[1].y = y1;
        return MotionEvent.obtain(down, at, action, 2, fingers, places, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The collage as the manual editor draws it, in the editor's coordinates. */
    private static Bitmap drawn(Collage collage, RectF frame) {
        collage.onTick(0);
        // The bitmap is sized to the frame's right and bottom edges plus 1, so it covers
        // everything from the origin to the frame.
        Bitmap drawn = Bitmap.createBitmap((int) frame.right + 1, (int) frame.bottom + 1, Bitmap.Config.ARGB_8888);
        collage.render(new android.graphics.Canvas(drawn));
        return drawn;
    }

    @Test
    public void aPinchInTheManualEditorZoomsThePhotoInItsOwnFrame() {
        CollageEditorTextureView view = manualEditor();
        Collage collage = editor.collageNest.nestCollage;
        collage.onTick(0);
        // the photo furthest from the collage's top-left corner, and its frame on the editor
        Entity photo = null;
        RectF frame = null;
        for (Entity child : collage.getChildren()) {
            RectF place = new RectF(child.getClipRectangle());
            child.getTransformMatrix().mapRect(place);
            collage.getTransformMatrix().mapRect(place);
            // Keeps the child whose centre has the largest x + y, the one furthest toward the
            // bottom-right. The second finger starts 200 and ends 400 pixels up and to the left of
            // its centre.
            if (frame == null || place.centerX() + place.centerY() > frame.centerX() + frame.centerY()) {
                photo = child;
                frame = place;
            }
        }
        float x = frame.centerX(), y = frame.centerY();
        long t = SystemClock.uptimeMillis();
        view.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // the touched photo, drawn selected
        int colour = drawn(collage, frame).getPixel((int) x, (int) y);
        // The pointer index 1 is shifted into the action, marking the second finger as the one
        // going down.
        view.onTouch(view, twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x - 200, y - 200));
        for (int step = 1; step <= 10; step++) {
            // Each step moves the second finger 20 more pixels on both axes. The finger distance
            // grows from about 283 (200√2) to about 566 pixels, doubling.
            view.onTouch(view, twoFingers(t, t + 10 + 20 * step, MotionEvent.ACTION_MOVE, x, y, x - 200 - 20 * step, y - 200 - 20 * step));
        }
        view.onTouch(view, twoFingers(t, t + 250, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x - 400, y - 400));
        view.onTouch(view, MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, x, y, 0));
        // A scale above 1.5 shows the pinch took effect, though less than the full doubling is
        // required.
        assertTrue("the pinch zoomed the photo", photo.getOffsetScaleFactor() > 1.5f);

        Bitmap after = drawn(collage, frame);
        int inside = 0, covered = 0;
        // Pixels are sampled every 2 pixels, 5 pixels inside each frame edge, and all must match
        // the reference colour, so the zoomed photo fills its frame.
        for (int py = (int) frame.top + 5; py < frame.bottom - 5; py += 2) {
            for (int px = (int) frame.left + 5; px < frame.right - 5; px += 2) {
                inside++;
                covered += after.getPixel(px, py) == colour ? 1 : 0;
            }
        }
        assertEquals("the zoomed photo covers its frame", inside, covered);
    }
}
