package com.calvolia.umash.app.aphelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ShareActionProvider;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.dependencies.CollageNest;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.fragments.CollageEditorFragment;
import com.calvolia.umash.app.aphelion.fragments.EditorHelpFragment;
import com.calvolia.umash.app.aphelion.view.CollageEditorTextureView;
import com.calvolia.umash.app.aphelion.widgets.MyShareActionProvider;
import com.calvolia.umash.app.perihelion.EditorRobot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditShareGalleryTest {

    private ViewerRobot robot;

    @Before
    public void start() {
        robot = new ViewerRobot();
    }

    @After
    public void leave() {
        robot.close();
    }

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
        assertTrue(robot.activity.getScreen().getDimension().getWidth() > 1);
        CollageEditorTextureView view = editor.getCollageEditorTextureView();
        CollageNest nest = robot.activity.getCollageNest();
        Entity photo = nest.nestCollage.getChildren().get(0);
        robot.activity.getScreen().onTick(0);
        float[] centre = {photo.getClipRectangle().exactCenterX(), photo.getClipRectangle().exactCenterY()};
        photo.getTransformMatrix().mapPoints(centre);
        nest.nestCollage.getTransformMatrix().mapPoints(centre);
        long t = SystemClock.uptimeMillis();
        view.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        view.onTouch(view, MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, centre[0] + 30, centre[1], 0));
        view.onTouch(view, MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, centre[0] + 60, centre[1], 0));
        view.onTouch(view, MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, centre[0] + 60, centre[1], 0));
        float moved = photo.getOffset().getX();
        assertTrue("the photo moved in its frame", moved > 5);

        robot.activity.findViewById(R.id.backButtonEditMode).performClick();
        EditorRobot.idle();
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        assertTrue(robot.activity.getSupportFragmentManager().findFragmentById(R.id.generatedFragmentContainer) instanceof com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment);
        int page = robot.viewer().viewPager.getCurrentItem() % nest.getSize();
        nest.getCollage(page, CollageNest.ABSOLUTE_RETURN);
        assertEquals(moved, photo.getOffset().getX(), 0.01);
    }

    @Test
    public void theEditorHelpShowsTheFirstTime() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(UMashActivity.PREFS_NAME, 0).edit().putBoolean("firstEditOpening", true).commit();
        robot.addPhotosAndWait(2);
        openEditor();
        EditorHelpFragment help = null;
        for (android.support.v4.app.Fragment f : robot.activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditorHelpFragment) {
                help = (EditorHelpFragment) f;
            }
        }
        assertNotNull(help);
        assertTrue(EditorRobot.texts(help.getView()).contains("Tap a photo to pick it"));
    }

    @Test
    public void theShareProviderCarriesTheCollageImage() throws Exception {
        robot.addPhotosAndWait(3);
        MyShareActionProvider provider = new MyShareActionProvider(robot.activity);
        provider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"));
        Intent shared = android.widget.ActivityChooserModel.get(robot.activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertEquals("image/jpeg", shared.getType());
        File image = new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("uMashCollage.jpg", image.getName());

        RoboMenu menu = new RoboMenu(robot.activity);
        provider.onPrepareSubMenu(menu.addSubMenu("Share"));
        assertTrue(image.length() > 1000);
    }

    @Test
    public void editThenShareEndsInTheShareToChooser() throws Exception {
        robot.addPhotosAndWait(3);
        MyShareActionProvider provider = new MyShareActionProvider(robot.activity);
        provider.setShareIntent(null);
        RoboMenu menu = new RoboMenu(robot.activity);
        android.view.SubMenu share = menu.addSubMenu("Share");
        provider.onPrepareSubMenu(share);
        MenuItem editFirst = share.getItem(share.size() - 1);
        assertEquals("Edit, then share", editFirst.getTitle().toString());
        ((org.robolectric.fakes.RoboMenuItem) editFirst).click();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorRobot.idle();
        ShadowActivity.IntentForResult effects = shadowOf(robot.activity).getNextStartedActivityForResult();
        assertEquals(1, effects.requestCode);
        shadowOf(robot.activity).receiveResult(effects.intent, Activity.RESULT_OK, new Intent().setData(effects.intent.getData()));
        Intent chooser = shadowOf(robot.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }

    /** The device's images, for the gallery. */
    public static class Images extends ContentProvider {
        static Uri[] files;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            for (int i = 0; i < files.length; i++) {
                rows.addRow(new Object[] {files[i].getPath(), i});
            }
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void twoImagesSelectedInTheGalleryReachTheCollage() throws Exception {
        Images.files = EditorRobot.images(3);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Images());
        robot.selectMenu(R.id.menu_item_gallery);
        robot.activity.getSupportFragmentManager().executePendingTransactions();
        EditorRobot.idle();
        GridView grid = (GridView) robot.activity.findViewById(R.id.GridView);
        ViewGroup gridParent = grid;
        assertEquals(3, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, gridParent).performClick();
        grid.getAdapter().getView(2, null, gridParent).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        robot.activity.findViewById(R.id.buttonDone).performClick();
        EditorRobot.idle();
        robot.waitForCollages(2);
    }
}
