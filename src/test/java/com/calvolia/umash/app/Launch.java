/*
 * Starts app activities under Robolectric through setup(), which runs create, start, resume and
 * the first layout. show lets the main looper settle, prints the visible texts and writes a 1080
 * by 1920 PNG of the window under target/screens. The media test first starts a GraphServer and
 * points the Graph URL setting at it. It registers answers for two albums and their covers, hosts
 * DisplayFragment in a plain FragmentActivity and clicks the login button before showing the
 * result.
 */
package com.calvolia.umash.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;

import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.perihelion.UMashPerihelionActivity;
import com.facebook.GraphServer;
import com.facebook.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts an activity of the app the way the device would (create, start, resume, first layout),
 * prints the texts on its screen and writes a picture of its window to target/screens/. Run one
 * with: mvn -B test -Dtest=Launch#perihelion (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void perihelion() throws Exception {
        show(Robolectric.buildActivity(UMashPerihelionActivity.class).setup().get(), "perihelion");
    }

    @Test
    public void umash() throws Exception {
        show(Robolectric.buildActivity(com.calvolia.umash.app.aphelion.UMashActivity.class).setup().get(), "umash");
    }

    /**
     * The media part, which nothing in the app starts: DisplayFragment in a plain activity, logged
     * in against the Graph replacement serving two albums with their covers.
     */
    @Test
    public void media() throws Exception {
        GraphServer graph = new GraphServer();
        String url = graph.start();
        // Set before the login click, so the fragment's Graph requests go to the local server.
        System.setProperty(Session.GRAPH_URL_SETTING, url);
        graph.answer("/me/albums", "{\"data\":[{\"id\":\"a1\",\"name\":\"Trip\",\"cover_photo\":\"c1\",\"count\":3},"
                + "{\"id\":\"a2\",\"name\":\"Home\",\"cover_photo\":\"c2\",\"count\":5}]}");
        for (String cover : new String[] {"c1", "c2"}) {
            // Each cover's answer points its single image source back at the same server, as
            // c1.png and c2.png, 8 by 8 pixels.
            graph.answer("/" + cover, "{\"id\":\"" + cover + "\",\"images\":[{\"source\":\"" + url + "/" + cover + ".png\",\"width\":8,\"height\":8}]}");
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DisplayFragment fragment = new DisplayFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit now, so the fragment's view exists for getView below.
        activity.getSupportFragmentManager().executePendingTransactions();
        fragment.getView().findViewById(R.id.login_button).performClick();
        show(activity, "media");
        // Lists the requests the server received, which shows which albums and covers were asked
        // for.
        System.out.println("== the Graph replacement served: " + graph.getGets());
        graph.stop();
    }

    static void show(Activity activity, String name) throws Exception {
        // Twenty rounds of idling the main looper with 50 ms sleeps give about one second, so
        // posted work and results from other threads reach the screen before it is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View window = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getTitle());
        printTexts(window);
        // The window is measured and laid out at exactly the bitmap's 1080 by 1920, so the drawing
        // fills the picture whatever size the window had before.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/screens/" + name + ".png");
    }

    static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children, so only texts that can
        // be seen are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
