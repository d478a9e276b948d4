package com.calvolia.umash.app.perihelion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.view.showcaseview.ShowcaseView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Drives UMashPerihelionActivity as a user would: taps cards and menu items, answers the photo
 * picker with images it makes, and waits for the app's background work.
 */
public class EditorRobot {

    public static final int[] COLOURS = {Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN};

    public final ActivityController<UMashPerihelionActivity> controller;
    public final UMashPerihelionActivity activity;

    public EditorRobot() {
        this(false);
    }

    /** firstOpening: whether the editor opens for the first time (and so starts the help tour). */
    public EditorRobot(boolean firstOpening) {
        resetAnimations();
        freshDatabase();
        RuntimeEnvironment.getApplication().getSharedPreferences(UMashPerihelionActivity.PREFS_NAME, 0).edit()
                .putBoolean("firstOpening", firstOpening).commit();
        controller = Robolectric.buildActivity(UMashPerihelionActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * The animation library keeps its frame handler for the thread in a static field; each test
     * has a new main looper, so a handler of an earlier test would never run.
     */
    public static void resetAnimations() {
        try {
            java.lang.reflect.Field handler = com.nineoldandroids.animation.ValueAnimator.class.getDeclaredField("sAnimationHandler");
            handler.setAccessible(true);
            handler.set(null, new ThreadLocal<Object>());
            com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The persistence library keeps its open databases in a static map; a test starts with none,
     * so it gets the empty database of its own app.
     */
    public static void freshDatabase() {
        try {
            java.lang.reflect.Field instances = Class.forName("com.codeslap.persistence.SqliteDb").getDeclaredField("instances");
            instances.setAccessible(true);
            ((java.util.Map<?, ?>) instances.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the activity, as the user would, so that nothing of it listens any more. */
    public void close() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        idle();
    }

    /** The help step shown on top of the activity's window, or null. */
    public static ShowcaseView shownStep(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof ShowcaseView && decor.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ShowcaseView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown step draws its ring, of the given colour, around the centre of the control, which is on screen. */
    public static void assertRings(Activity activity, View control, int ring) {
        assertTrue("the control is shown", control != null && control.isShown());
        View decor = activity.getWindow().getDecorView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        int x = at[0] + control.getWidth() / 2, y = at[1] + control.getHeight() / 2;
        assertTrue("the control is on the screen at " + x + "," + y + " of " + decor.getWidth() + "x" + decor.getHeight(), x > 0 && x < decor.getWidth() && y > 0 && y < decor.getHeight());
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(screen));
        int radius = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 48, decor.getResources().getDisplayMetrics());
        int[][] around = {{x + radius, y}, {x - radius, y}, {x, y + radius}, {x, y - radius}};
        int inside = 0, ringed = 0;
        for (int[] point : around) {
            if (point[0] >= 0 && point[0] < screen.getWidth() && point[1] >= 0 && point[1] < screen.getHeight()) {
                inside++;
                int pixel = screen.getPixel(point[0], point[1]);
                ringed += near(ring, pixel, 24) ? 1 : 0;
            }
        }
        // the step's text may cover a point of the ring
        assertTrue("the ring is around the control", ringed >= 2 && ringed * 2 > inside);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (the app works on other threads too). */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 1500; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public GridView cards() {
        return (GridView) activity.findViewById(R.id.card_grid_view);
    }

    /** The card at the position, as the grid shows it. */
    public View card(int position) {
        GridView grid = cards();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getAdapter().getView(position, null, grid);
    }

    public EditorFragment editor() {
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof EditorFragment) {
                return (EditorFragment) f;
            }
        }
        return null;
    }

    public EditorFragment newCollage() {
        card(0).performClick();
        idle();
        activity.getFragmentManager().executePendingTransactions();
        idle();
        return editor();
    }

    public boolean selectMenu(int id) {
        boolean handled = activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        idle();
        return handled;
    }

    /** Image files of solid colours, in the app's cache folder. */
    public static Uri[] images(int count) throws Exception {
        Uri[] uris = new Uri[count];
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(300 + 60 * i, 240 + 30 * (i % 3), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLOURS[i % COLOURS.length]);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + i + "_" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris[i] = Uri.fromFile(file);
        }
        return uris;
    }

    /** Add, then the picker answers with the images. */
    public void addPhotos(Uri... uris) {
        selectMenu(R.id.action_add);
        answerPicker(activity, uris);
    }

    /** The image picker that the activity started answers with the images. */
    public static void answerPicker(Activity activity, Uri... uris) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertTrue(pick.requestCode != 1);
        Intent result = new Intent();
        ClipData clips = ClipData.newRawUri("photos", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clips.addItem(new ClipData.Item(uris[i]));
        }
        result.setClipData(clips);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        idle();
    }

    /** Adds the photos and waits until the pager shows a collage of them. */
    public void addPhotosAndWait(int count) throws Exception {
        addPhotos(images(count));
        final EditorFragment editor = editor();
        waitUntil("collages", () -> editor.collageNest.nestCollage.getChildren().size() == activity.numberOfPhotos
                && activity.numberOfPhotos > 0 && currentPage() != null && editor.planet.isEnabled());
    }

    /** The image view of the page on screen, once it shows a collage. */
    public android.widget.ImageView currentPage() {
        EditorFragment editor = editor();
        View page = editor.viewPager3D.findViewWithTag(editor.viewPager3D.getCurrentItem());
        if (!(page instanceof android.widget.ImageView) || !(((android.widget.ImageView) page).getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return null;
        }
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) page).getDrawable()).getBitmap();
        return shown.getWidth() > 100 ? (android.widget.ImageView) page : null;
    }

    /** Whether each channel of the pixel lies within the tolerance of the colour's. */
    public static boolean near(int colour, int pixel, int tolerance) {
        return Math.abs(Color.red(pixel) - Color.red(colour)) < tolerance && Math.abs(Color.green(pixel) - Color.green(colour)) < tolerance
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < tolerance;
    }

    /** How many cells of the shown page have each of the colours. */
    private static int[] colourCells(android.widget.ImageView page) {
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) page.getDrawable()).getBitmap();
        int[] found = new int[COLOURS.length];
        for (int y = 0; y < shown.getHeight(); y += 4) {
            for (int x = 0; x < shown.getWidth(); x += 4) {
                int pixel = shown.getPixel(x, y);
                for (int i = 0; i < COLOURS.length; i++) {
                    if (near(COLOURS[i], pixel, 20)) {
                        found[i]++;
                    }
                }
            }
        }
        return found;
    }

    private static int cells(android.widget.ImageView page) {
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) page.getDrawable()).getBitmap();
        return (shown.getWidth() / 4) * (shown.getHeight() / 4);
    }

    /** Whether a good share (a twentieth) of the shown page has each of the first count colours. */
    public static boolean showsColours(android.widget.ImageView page, int count) {
        int[] found = colourCells(page);
        int share = cells(page) / 20;
        for (int i = 0; i < count; i++) {
            if (found[i] < share) {
                return false;
            }
        }
        return true;
    }

    /** How many of the colours have a good share (a twentieth) of the shown page. */
    public static int coloursShown(android.widget.ImageView page) {
        int shown = 0, share = cells(page) / 20;
        for (int cellsOfColour : colourCells(page)) {
            shown += cellsOfColour >= share ? 1 : 0;
        }
        return shown;
    }

    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
