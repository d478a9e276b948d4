/*
 * Tests AlgorithmSingleton's chained setup, in which with, size, threadPoolSize and collagesToMake
 * configure a run and into starts it. RecordingTarget logs each callback as a string. waitFor
 * polls while idling the main looper, so callbacks posted to the main thread are delivered. The
 * singleton is shared, so stop cancels any run after each test.
 */
package com.calvolia.umash.app.mashAlgorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlgorithmSingletonTest {

    /** Records what reaches the target, in order. */
    static class RecordingTarget implements AlgorithmSingleton.CollageTarget {
        /**
         * calls keeps each callback as text in arrival order, and layouts keeps each delivered
         * layout.
         */
        final List<String> calls = new ArrayList<String>();
        final List<ArrayList<PicDummy>> layouts = new ArrayList<ArrayList<PicDummy>>();

        @Override public void onAlgorithmBegin(int threads, int width, int height, int collages) { calls.add("begin " + collages); }
        @Override public void onAlgorithmProgress(int progress, int total) { calls.add("progress " + progress + "/" + total); }
        @Override public void onCollageGenerated(ArrayList<PicDummy> collage) { calls.add("layout"); layouts.add(collage); }
        @Override public void onAlgorithmComplete(int threads, int width, int height, int collages) { calls.add("complete"); }
        @Override public void onAlgorithmFailed(String reason) { calls.add("failed " + reason); }
        @Override public void onAlgorithmCancelled() { calls.add("cancelled"); }

        /**
         * Only completion or cancellation ends a run here; a failure report does not.
         */
        boolean ended() {
            return calls.contains("complete") || calls.contains("cancelled");
        }
    }

    static void waitFor(RecordingTarget target) throws InterruptedException {
        // Up to 3000 polls at 10 ms each, about 30 seconds, before the assertion fails.
        for (int i = 0; i < 3000 && !target.ended(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the run ended", target.ended());
    }

    @After
    public void stop() throws InterruptedException {
        AlgorithmSingleton.getInstance().cancel();
    }

    @Test
    public void everyLayoutReachesTheTarget() throws InterruptedException {
        ArrayList<Mashable> pictures = CollageLayoutTest.pictures(5);
        RecordingTarget target = new RecordingTarget();
        AlgorithmSingleton.getInstance().with(pictures).size(600, 400).threadPoolSize(2).collagesToMake(3).into(target);
        waitFor(target);
        // begin reports the three collages asked for. After it, each layout is followed by its
        // progress count up to 3/3, then complete.
        assertEquals("begin 3", target.calls.get(0));
        assertEquals(List.of("layout", "progress 1/3", "layout", "progress 2/3", "layout", "progress 3/3", "complete"),
                target.calls.subList(1, target.calls.size()));
        for (ArrayList<PicDummy> layout : target.layouts) {
            // Each layout holds one rectangle per input picture, here five.
            assertEquals(5, layout.size());
        }
        assertTrue(!AlgorithmSingleton.getInstance().isRunning());
    }

    @Test
    public void aRunIsRefusedWithoutPicturesOrWhileAnotherRuns() throws InterruptedException {
        RecordingTarget empty = new RecordingTarget();
        // The refusal must already be recorded when into returns, since the assertion follows with
        // no waiting.
        AlgorithmSingleton.getInstance().with(new ArrayList<Mashable>()).into(empty);
        assertEquals(List.of("failed Check your input parameters!"), empty.calls);

        RecordingTarget first = new RecordingTarget();
        // Fifteen pictures, one thread and four collages keep the first run going while the second
        // request arrives.
        AlgorithmSingleton.getInstance().with(CollageLayoutTest.pictures(15)).size(600, 400).threadPoolSize(1).collagesToMake(4).into(first);
        RecordingTarget second = new RecordingTarget();
        // into alone reuses the current settings, is refused while the first run is active, and
        // leaves that run going.
        AlgorithmSingleton.getInstance().into(second);
        assertEquals(List.of("failed A job is already running, you must wait to start a new one!"), second.calls);

        // Cancelling makes the first run end with cancelled, after which the singleton reports no
        // run.
        AlgorithmSingleton.getInstance().cancel();
        waitFor(first);
        assertTrue(first.calls.contains("cancelled"));
        assertTrue(!AlgorithmSingleton.getInstance().isRunning());
    }
}
