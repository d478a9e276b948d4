package unnamed;

import android.graphics.Bitmap;

import com.calvolia.umash.app.mashAlgorithm.ChrisPic;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;

import bolts.Continuation;
import bolts.Task;

/**
 * Finishes a loaded picture on the main thread: scales its bitmap down to the picture's pixel
 * budget, sizes the entity to it, makes the ChrisPic the collage algorithm reads and finds its
 * interest points, then completes the picture's fetch.
 */
public class CompleteTask implements Continuation<Object, Void> {

    private final Picture picture;

    public CompleteTask(Picture picture) {
        this.picture = picture;
    }

    @Override
    public Void then(Task<Object> task) {
        Bitmap bm = picture.bm;
        double factor = Math.sqrt(picture.averagePixelsPerPhoto / ((double) bm.getWidth() * bm.getHeight()));
        if (factor < 1) {
            bm = Bitmap.createScaledBitmap(bm, Math.max(1, (int) (bm.getWidth() * factor)),
                    Math.max(1, (int) (bm.getHeight() * factor)), true);
            picture.bm = bm;
        }
        picture.getDimension().setSize(bm.getWidth(), bm.getHeight());
        picture.chrisPic = new ChrisPic(bm);
        picture.chrisPic.detect();
        picture.taskCompletionSource.trySetResult(true);
        return null;
    }
}
