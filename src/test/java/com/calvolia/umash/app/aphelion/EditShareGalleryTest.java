/*
 * Robolectric tests that drive the collage viewer through a ViewerRobot. They cover opening the
 * editor and dragging a photo, the first-time editor help, and the overflow edit. They also cover
 * sharing from the action bar and picking images from the gallery. Before each test, the package
 * manager learns one exported activity that takes image/jpeg sends, so the share list has a
 * target; after each test, the robot is closed. Screen changes are followed by idling and running
 * pending fragment transactions before the fragment in generatedFragmentContainer is read. Images
 * serves as the media store's image table for the gallery test.
 */
package com.calvolia.umash.app.aphelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.dependencies.CollageNest;
import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.fragments.CollageEditorFragment;
import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.aphelion.fragments.EditorHelpFragment;
import com.calvolia.umash.app.aphelion.view.CollageEditorTextureView;
import com.calvolia.umash.app.perihelion.EditorRobot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditShareGalleryTest {

    /**
     * Made fresh in start for each test and closed in leave.
     */
    private ViewerRobot robot;

    /** An app on the device that takes a shared image. */
    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Send");

    @Before
    public void start() throws Exception {
        // Implicit send intents match only activities whose filter has the default category, so it
        // is added here.
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND, "image/jpeg");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        // the share list offers exported activities only
        ActivityInfo send = new ActivityInfo();
        send.packageName = MAIL.getPackageName();
        send.name = MAIL.getClassName();
        send.exported = true;
        // The activity is made known to the package manager before a filter is attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(send);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(MAIL, sends);
        robot = new ViewerRobot();
    }

    @After
    public void leave() {
        robot.close();
    }

    /**
     * Taps the viewer's edit button, then idles, runs pending transactions and idles again, so the
     * fragment swap and the work posted after it are done before the container's fragment is cast.
     */
    private CollageEditorFragment openEditor() {
        robot.activity.findViewById(R.id.imageButtonThree).performClick();
        EditorRobot.idle();
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        return (CollageEditorFragment) robot.activity.getSupportFragmentManager().findFragmentById(R.id.generatedFragmentContainer);
    }

    @Test
    public void aDragInTheEditorMovesAPhotoAndTheViewerShowsItAfterBack() throws Exception {
        robot.addPhotosAndWait(3);
        CollageEditorFragment editor = openEditor();
        // Checks the screen has been sized before coordinates are taken from it.
        assertTrue(robot.activity.getScreen().getDimension().getWidth() > 1);
        CollageEditorTextureView view = editor.getCollageEditorTextureView();
        // a size change that comes before the render thread has made its back buffer
        new CollageEditorTextureView(robot.activity).onSurfaceTextureSizeChanged(null, 300, 400);
        CollageNest nest = robot.activity.getCollageNest();
        Entity photo = nest.nestCollage.getChildren().get(0);
        // One tick with no elapsed time lets the screen update once before the matrices are read.
        robot.activity.getScreen().onTick(0);
        // The touch point is the centre of the photo's clip, mapped through the photo's matrix and
        // then the collage's into view coordinates.
        float[] centre = {photo.getClipRectangle().exactCenterX(), photo.getClipRectangle().exactCenterY()};
        photo.getTransformMatrix().mapPoints(centre);
        nest.nestCollage.getTransformMatrix().mapPoints(centre);
        long t = SystemClock.uptimeMillis();
        // Down at the centre, two moves of 30 pixels each to the right 30 ms apart, and up at the
        // last point, give a 60 pixel drag.
        view.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        view.onTouch(view, MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, centre[0] + 30, centre[1], 0));
        view.onTouch(view, MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, centre[0] + 60, centre[1], 0));
        view.onTouch(view, MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, centre[0] + 60, centre[1], 0));
        float moved = photo.getOffset().getX();
        // The x offset of the photo in its frame must exceed 5.
        assertTrue("the photo moved in its frame", moved > 5);

        // The editor's back button is followed by the same idle and transaction steps as in
        // openEditor.
        robot.activity.findViewById(R.id.backButtonEditMode).performClick();
        EditorRobot.idle();
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        assertTrue(robot.activity.getSupportFragmentManager().findFragmentById(R.id.generatedFragmentContainer) instanceof com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment);
        // Modulo the nest size turns the pager's item into a collage index; with 3 collages, item
        // 7 gives page 1.
        int page = robot.viewer().viewPager.getCurrentItem() % nest.getSize();
        // Loading that page again must keep the dragged offset, checked to within 0.01.
        nest.getCollage(page, CollageNest.ABSOLUTE_RETURN);
        assertEquals(moved, photo.getOffset().getX(), 0.01);
    }

    @Test
    public void theEditorHelpShowsTheFirstTime() throws Exception {
        // The flag is written before the photos and the editor, so opening the editor counts as
        // the first.
        RuntimeEnvironment.getApplication().getSharedPreferences(UMashActivity.PREFS_NAME, 0).edit().putBoolean("firstEditOpening", true).commit();
        robot.addPhotosAndWait(2);
        openEditor();
        EditorHelpFragment help = null;
        // Scans every fragment and keeps the last EditorHelpFragment it finds.
        for (android.support.v4.app.Fragment f : robot.activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditorHelpFragment) {
                help = (EditorHelpFragment) f;
            }
        }
        assertNotNull(help);
        assertTrue(EditorRobot.texts(help.getView()).contains("Tap a photo to pick it"));
        // the support library wraps the fragment's own view
        ((ViewGroup) help.getView()).getChildAt(0).performClick();
        // The help's tap runs through idle and the pending transactions before the back button is
        // tested.
        EditorRobot.idle();
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        // one press of the editor's back button returns to the viewer
        robot.activity.findViewById(R.id.backButtonEditMode).performClick();
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        assertTrue(robot.activity.getSupportFragmentManager().findFragmentById(R.id.generatedFragmentContainer) instanceof CollageViewerFragment);
    }

    @Test
    public void theOverflowEditOpensTheEditorOnTheWholeCollage() throws Exception {
        robot.addPhotosAndWait(3);
        // Here menu_item_view_captions is the overflow entry that opens the editor, as the cast
        // below requires.
        robot.selectMenu(R.id.menu_item_view_captions);
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        CollageEditorFragment editor = (CollageEditorFragment) robot.activity.getSupportFragmentManager().findFragmentById(R.id.generatedFragmentContainer);
        View view = editor.getCollageEditorTextureView();
        Collage collage = robot.activity.getCollageNest().nestCollage;
        // A hundred ticks of 1 let the collage's placement settle before it is measured.
        for (int tick = 0; tick < 100; tick++) {
            robot.activity.getScreen().onTick(1);
        }
        // The collage's own rectangle, mapped through its matrix, is where it lies in the view.
        RectF shown = new RectF(0, 0, collage.getDimension().getWidth(), collage.getDimension().getHeight());
        collage.getTransformMatrix().mapRect(shown);
        // One pixel of slack on each side allows for rounding.
        assertTrue("the whole collage is in the editor: " + shown, shown.left > -1 && shown.top > -1 && shown.right < view.getWidth() + 1 && shown.bottom < view.getHeight() + 1);
        // At least 80% of the view's width, so a collage shrunk into a corner fails.
        assertTrue("and fills its width", shown.width() > view.getWidth() * 0.8f);

        // Counting dialogs before Back lets the test check that Back opens none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        robot.activity.onBackPressed();
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        assertTrue("Back returns to the viewer", robot.activity.getSupportFragmentManager().findFragmentById(R.id.generatedFragmentContainer) instanceof CollageViewerFragment);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** Share, tapped on the action bar: the list of its targets. */
    private SubMenu shareFromTheBar() throws Exception {
        robot.addPhotosAndWait(3);
        View share = robot.activity.findViewById(R.id.menu_item_share);
        assertTrue("Share sits on the bar", share != null && share.isShown());
        share.performClick();
        EditorRobot.idle();
        // The tapped bar item is a menu item view, and its item data holds the submenu of share
        // targets.
        return ((com.android.internal.view.menu.MenuView.ItemView) share).getItemData().getSubMenu();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shareOnTheBarSendsThePageAsAJpeg() throws Exception {
        SubMenu targets = shareFromTheBar();
        // The last target is the Edit, then share entry.
        assertEquals("Edit, then share", targets.getItem(targets.size() - 1).getTitle().toString());
        // Item 0 is expected to be the mail activity registered in start.
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
        EditorRobot.idle();
        Intent sent = shadowOf(robot.activity).getNextStartedActivity();
        // Started activities are read in order until a send turns up, skipping any others started
        // on the way.
        while (!Intent.ACTION_SEND.equals(sent.getAction())) {
            sent = shadowOf(robot.activity).getNextStartedActivity();
        }
        assertEquals(MAIL, sent.getComponent());
        assertEquals("image/jpeg", sent.getType());
        ImageView page = new ImageView(robot.activity);
        // The stream extra is a file URI, and its path is read and decoded as the JPEG.
        byte[] jpeg = Files.readAllBytes(Paths.get(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
        // The decoded page goes into an ImageView so the same colour check used for on-screen
        // views applies.
        page.setImageBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        assertTrue("the shared image is the page", EditorRobot.showsColours(page, 3));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void editThenShareEndsInTheShareToChooser() throws Exception {
        SubMenu targets = shareFromTheBar();
        // The last item asks before sharing.
        targets.performIdentifierAction(targets.getItem(targets.size() - 1).getItemId(), 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like to add effects before sharing?", shadowOf(ask).getMessage().toString());
        // Yes starts the effects activity for a result with request code 1.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorRobot.idle();
        ShadowActivity.IntentForResult effects = shadowOf(robot.activity).getNextStartedActivityForResult();
        assertEquals(1, effects.requestCode);
        // An OK result that carries the request's own data URI should lead to the Share to
        // chooser.
        shadowOf(robot.activity).receiveResult(effects.intent, Activity.RESULT_OK, new Intent().setData(effects.intent.getData()));
        Intent chooser = shadowOf(robot.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }

    /** The device's images, for the gallery. */
    public static class Images extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query lists these files.
         */
        static Uri[] files;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row gives the file's path as DATA and its array index as _ID, so the first file
            // has id 0.
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            for (int i = 0; i < files.length; i++) {
                rows.addRow(new Object[] {files[i].getPath(), i});
            }
            return rows;
        }
        /**
         * The other operations answer null or zero and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void twoImagesSelectedInTheGalleryReachTheCollage() throws Exception {
        Images.files = EditorRobot.images(3);
        // Registered under the media store authority, so the gallery's queries reach Images.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Images());
        robot.selectMenu(R.id.menu_item_gallery);
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        GridView grid = (GridView) robot.activity.findViewById(R.id.GridView);
        ViewGroup gridParent = grid;
        // One grid cell per provider row, so three cells for three files.
        assertEquals(3, grid.getAdapter().getCount());
        // Cells 0 and 2 are taken from the adapter and tapped, picking two of the three images.
        grid.getAdapter().getView(0, null, gridParent).performClick();
        grid.getAdapter().getView(2, null, gridParent).performClick();
        // Done is checked to lie clear of the banner before it is tapped.
        assertTrue("Done lies above the banner", robot.aboveTheBanner(robot.activity.findViewById(R.id.buttonDone)));
        robot.activity.findViewById(R.id.buttonDone).performClick();
        EditorRobot.idle();
        // Waits for the robot to reach 2, matching the two images picked.
        robot.waitForCollages(2);
    }
}
