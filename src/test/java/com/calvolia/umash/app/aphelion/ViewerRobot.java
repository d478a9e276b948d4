/*
 * Starts UMashActivity under Robolectric with chosen first-start preferences, and offers the
 * actions and queries the viewer tests need. The constructor commits the preferences before
 * building the activity, so they are in place when its lifecycle runs. addPhotos selects the ADD
 * menu item and answers the picker. waitForCollages then blocks until the algorithm is idle and
 * the pager shows a rendered page. close tears the activity down and cancels the shared algorithm
 * run so nothing carries into the next test.
 */
package com.calvolia.umash.app.aphelion;


import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.mashAlgorithm.AlgorithmSingleton;
import com.calvolia.umash.app.perihelion.EditorRobot;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Drives UMashActivity as a user would.
 */
public class ViewerRobot {

    public final ActivityController<UMashActivity> controller;
    public final UMashActivity activity;

    public ViewerRobot() {
        this(false);
    }

    /** firstStart: whether the viewer starts for the first time (and so shows its tour). */
    public ViewerRobot(boolean firstStart) {
        EditorRobot.resetAnimations();
        RuntimeEnvironment.getApplication().getSharedPreferences(UMashActivity.PREFS_NAME, 0).edit()
                .putBoolean("firstEditOpening", false).putBoolean("firstViewerOpening", firstStart).commit();
        // setup() drives the activity through create, start and resume before the fields are read.
        controller = Robolectric.buildActivity(UMashActivity.class).setup();
        activity = controller.get();
        EditorRobot.idle();
    }

    public void close() {
        // The guard lets close run even when the test already destroyed the activity.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // AlgorithmSingleton is process-wide, so a run left going would reach the next test's
        // activity.
        AlgorithmSingleton.getInstance().cancel();
        EditorRobot.idle();
    }

    public CollageViewerFragment viewer() {
        return activity.getCollageViewerFragment();
    }

    public void selectMenu(int id) {
        // The menu handler is called directly with a RoboMenuItem carrying the id, with no real
        // menu involved.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        EditorRobot.idle();
    }

    /** ADD, then the picker answers with the images. */
    public void addPhotos(Uri... uris) {
        selectMenu(R.id.menu_item_add_photos);
        EditorRobot.answerPicker(activity, uris);
    }

    public void addPhotosAndWait(int count) throws Exception {
        addPhotos(EditorRobot.images(count));
        waitForCollages(count);
    }

    public void waitForCollages(int count) {
        // All four must hold at once: count photos in the collage, no run in progress, a rendered
        // page on screen, and a visible pager.
        EditorRobot.waitUntil("collages", () -> activity.getCollageNest().getNumberOfPhotosInCollage() == count
                && !AlgorithmSingleton.getInstance().isRunning() && currentPage() != null
                && viewer().viewPager.getVisibility() == View.VISIBLE);
    }

    /** Whether the view ends above the banner, which shows. */
    public boolean aboveTheBanner(View view) {
        View banner = activity.findViewById(R.id.adFragmentContainer);
        int[] at = new int[2], bannerAt = new int[2];
        view.getLocationInWindow(at);
        banner.getLocationInWindow(bannerAt);
        // This is false whenever the banner has zero height; otherwise it compares window y
        // coordinates. For example, a view at y 1500 of height 100 ends at 1600, which lies above
        // a banner whose top is at 1650.
        return banner.getHeight() > 0 && at[1] + view.getHeight() <= bannerAt[1];
    }

    /** The image view of the page on screen, once it shows a collage. */
    public ImageView currentPage() {
        // Pages are tagged with their position, so the current item index finds the page on
        // screen.
        View page = viewer().viewPager.findViewWithTag(viewer().viewPager.getCurrentItem());
        if (!(page instanceof ImageView) || !(((ImageView) page).getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap shown = ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap();
        // Only a bitmap wider than 100 pixels counts; a narrower one yields null, just like a
        // missing page.
        return shown.getWidth() > 100 ? (ImageView) page : null;
    }
}
