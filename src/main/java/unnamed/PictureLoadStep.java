package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

/**
 * Starts loading every picked picture, each moving the progress on by one when done, and
 * completes when all have. The pictures load on the shared background executor, so the pool handed
 * in is not needed and is shut down.
 */
public class PictureLoadStep implements Continuation<Void, Task<Void>> {

    private final Activity activity;
    private final Capture<List<Picture>> pictures;
    private final Capture<ExecutorService> executor;
    private final ProgressDialog dialog;

    public PictureLoadStep(Activity activity, Capture<List<Picture>> pictures,
                           Capture<ExecutorService> executor, ProgressDialog dialog) {
        this.activity = activity;
        this.pictures = pictures;
        this.executor = executor;
        this.dialog = dialog;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        List<Task<Boolean>> loads = new ArrayList<Task<Boolean>>();
        for (Picture picture : pictures.get()) {
            loads.add(picture.fetchAsync(activity, executor.get()).continueWithTask(new Continuation<Boolean, Task<Boolean>>() {
                @Override
                public Task<Boolean> then(Task<Boolean> load) {
                    dialog.incrementProgressBy(1);
                    return load;
                }
            }, Task.UI_THREAD_EXECUTOR));
        }
        executor.get().shutdown();
        return Task.whenAll(loads);
    }
}
