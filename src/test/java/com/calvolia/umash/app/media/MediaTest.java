/*
 * Runs the media fetchers and the photo publisher against a local `GraphServer` that answers fixed
 * JSON and serves PNG images. Each test registers answers first, then runs fetches through an
 * `AsyncTaskPortal` with a recording `TaskBuilder`, and waits until the job is built. The tests
 * check what was built, what was reported per fetch, and which requests reached the server. The
 * hosting `DisplayFragment` is shared by all fetches in a test.
 */
package com.calvolia.umash.app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.media.datahelper.AlbumData;
import com.calvolia.umash.app.media.datahelper.JobData;
import com.calvolia.umash.app.media.datahelper.PictureData;
import com.calvolia.umash.app.media.datahelper.URLholder;
import com.calvolia.umash.app.media.fbfetchers.FriendFetcher;
import com.calvolia.umash.app.media.fbfetchers.ImageFetch;
import com.calvolia.umash.app.media.fbfetchers.PhotoFetch;
import com.calvolia.umash.app.media.fbfetchers.PhotoTagFetch;
import com.calvolia.umash.app.media.fbfetchers.UserAlbumFetch;
import com.calvolia.umash.app.media.fbfetchers.UserPhotoFetch;
import com.calvolia.umash.app.media.fbpublishers.FBPhotoPublisher;
import com.calvolia.umash.app.perihelion.EditorRobot;
import com.facebook.GraphServer;
import com.facebook.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    private GraphServer graph;
    private String url;
    private DisplayFragment fragment;

    /** Keeps what a job builds, and every result reported to its portal. */
    static class Built extends TaskBuilder {
        /**
         * Gets one entry for each `build` call, which may be null.
         */
        final List<JobData> results = new ArrayList<JobData>();
        /**
         * Filled by the portal subclass in `run`, one entry per completed fetch.
         */
        final List<JobData> reported = new ArrayList<JobData>();

        Built(DisplayFragment fragment) {
            super(fragment, 0);
        }

        @Override
        public void build(JobData results) {
            this.results.add(results);
        }
    }

    @Before
    public void start() throws Exception {
        graph = new GraphServer();
        url = graph.start();
        // The property is set before any `Session` is created, so sessions send their requests to
        // the local server.
        System.setProperty(Session.GRAPH_URL_SETTING, url);
        // Clears any active session left by an earlier test.
        Session.setActiveSession(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new DisplayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Commits the fragment now so its view, including the login button, exists before a test
        // looks it up.
        host.getSupportFragmentManager().executePendingTransactions();
        EditorRobot.idle();
    }

    @After
    public void stop() {
        graph.stop();
        // Removes the property so later test classes do not use a stopped server.
        System.clearProperty(Session.GRAPH_URL_SETTING);
    }

    private static byte[] png(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Runs the given fetches as one batch job and returns once `build` has been called.
     */
    private Built run(Fetch... fetches) {
        Built built = new Built(fragment);
        new AsyncTaskPortal(fragment) {
            @Override
            public void onFetchCompletion(Integer key, JobData good) {
                built.reported.add(good);
                // Calls super so the portal's normal completion handling still runs after the
                // result is recorded.
                super.onFetchCompletion(key, good);
            }
        }.batchJobRequest(new ArrayList<Fetch>(Arrays.asList(fetches)), built);
        // Waits for the build first, then idles the main looper so work posted after the build
        // also runs before the assertions.
        EditorRobot.waitUntil("the job", () -> !built.results.isEmpty());
        EditorRobot.idle();
        return built;
    }

    /**
     * Registers one image per size and a photo answer listing them. For example, `photo("c1", 40)`
     * serves /img/c140.png and answers /c1 with a single 40x40 image.
     */
    private void photo(String id, int... sizes) {
        StringBuilder images = new StringBuilder();
        for (int size : sizes) {
            // The comma is added only between entries, which keeps the JSON array valid.
            images.append(images.length() == 0 ? "" : ",").append("{\"source\":\"").append(url).append("/img/").append(id).append(size)
                    .append(".png\",\"width\":").append(size).append(",\"height\":").append(size).append('}');
            graph.image("/img/" + id + size + ".png", png(size));
        }
        graph.answer("/" + id, "{\"id\":\"" + id + "\",\"name\":\"Photo " + id + "\",\"images\":[" + images + "]}");
    }

    @Test
    public void loggingInFetchesTheAlbumsWithTheirCovers() {
        graph.answer("/me/albums", "{\"data\":[{\"id\":\"a1\",\"name\":\"Trip\",\"cover_photo\":\"c1\",\"count\":3},"
                + "{\"id\":\"a2\",\"name\":\"Home\",\"cover_photo\":\"c2\",\"count\":5}]}");
        photo("c1", 40);
        photo("c2", 40);
        fragment.getView().findViewById(R.id.login_button).performClick();
        // Clicking login must request the album list and both cover photos before the album fetch
        // runs.
        EditorRobot.waitUntil("the albums and covers", () -> graph.getGets().containsAll(Arrays.asList("/me/albums", "/c1", "/c2")));

        // Reuses the session that the login click made active.
        Built built = run(new UserAlbumFetch(Session.getActiveSession(), "me", fragment));
        assertEquals(1, built.results.size());
        List<String> albums = new ArrayList<String>();
        for (JobData album : built.reported) {
            albums.add(((AlbumData) album).getName() + " " + ((AlbumData) album).getCount());
        }
        // `containsAll` is used so the albums may be reported in any order.
        assertTrue(albums.containsAll(Arrays.asList("Trip 3", "Home 5")));
    }

    @Test
    public void anEmptyAlbumListStillEndsTheJob() {
        graph.answer("/me/albums", "{\"data\":[]}");
        Built built = run(new UserAlbumFetch(new Session(), "me", fragment));
        // An empty data array still ends the job, with a null result passed to `build`.
        assertNull(built.results.get(0));
    }

    @Test
    public void photosCarryTheirImagesBySize() {
        graph.answer("/p1", "{\"id\":\"p1\",\"images\":[{\"source\":\"" + url + "/big.png\",\"width\":960,\"height\":720},"
                + "{\"source\":\"" + url + "/small.png\",\"width\":130,\"height\":97},{\"source\":\"" + url + "/mid.png\",\"width\":480,\"height\":360}]}");
        // The images are listed out of size order. The high-res image must be the widest (960) and
        // the low-res image the narrowest (130).
        PictureData picture = (PictureData) run(new PhotoFetch(new Session(), "p1", fragment, false, null, false)).results.get(0);
        assertEquals(url + "/big.png", picture.getHighRes().getSource().toString());
        assertEquals(url + "/small.png", picture.getLowRes().getSource().toString());

        graph.answer("/me/photos", "{\"data\":[{\"id\":\"q1\",\"images\":[{\"source\":\"" + url + "/q.png\",\"width\":10,\"height\":10}]}]}");
        PictureData mine = (PictureData) run(new UserPhotoFetch(new Session(), "me", fragment, false, false)).results.get(0);
        assertEquals("q1", mine.getId());
    }

    @Test
    public void tagsAndFriendsGiveNamesAndIds() {
        graph.answer("/p1/tags", "{\"data\":[{\"id\":\"u1\",\"name\":\"Ann\"},{\"id\":\"u2\",\"name\":\"Bo\"}]}");
        PictureData picture = new PictureData();
        run(new PhotoTagFetch(new Session(), "p1", fragment, picture));
        // Tag names and ids are written into the given `PictureData` in the answer's order.
        assertEquals(Arrays.asList("Ann", "Bo"), picture.getLikeName());
        assertEquals(Arrays.asList("u1", "u2"), picture.getLikeID());

        graph.answer("/me/friends", "{\"data\":[{\"id\":\"f1\",\"name\":\"Cy\"}]}");
        PictureData friends = (PictureData) run(new FriendFetcher(new Session(), fragment)).results.get(0);
        assertEquals(Arrays.asList("Cy"), friends.getLikeName());
    }

    @Test
    public void allImagesArriveBeforeTheJobIsBuiltEvenWhenOneFails() {
        ArrayList<URLholder> holders = new ArrayList<URLholder>();
        for (int i = 0; i < 3; i++) {
            graph.image("/i" + i + ".png", png(20 + i));
            holders.add(new URLholder(url + "/i" + i + ".png", "p", null));
        }
        // Adds one URL the server has no image for and one string that is not a URL.
        holders.add(new URLholder(url + "/missing.png", "p", null));
        holders.add(new URLholder("not a url", "p", null));
        Built built = run(new ImageFetch(new Session(), holders, fragment, null));
        EditorRobot.idle();
        // Despite the two bad entries, `build` is called exactly once.
        assertEquals(1, built.results.size());
        // Only three GET requests are recorded by the server.
        assertEquals(3, graph.getGets().size());
    }

    @Test
    public void publishingUploadsThePhotoWithItsCaptionAndPosts() {
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // The constructor alone starts the publish, and the test then waits for two POST requests.
        new FBPhotoPublisher(new Session(), photo, "me/feed", "Our trip");
        EditorRobot.waitUntil("the upload and the post", () -> graph.getPosts().size() == 2);
        // The upload and the post may arrive in either order, so the upload is picked by its path.
        GraphServer.Post upload = graph.getPosts().get(0).path.equals("/me/photos") ? graph.getPosts().get(0) : graph.getPosts().get(1);
        // The caption is form-encoded, with its space encoded as "+".
        assertEquals("caption=Our+trip", upload.query);
        // A body over 100 bytes shows that image data was sent.
        assertTrue(upload.body.length > 100);
    }
}
