package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Starts loading every picked picture, each moving the progress on by one when done, and
 * completes when all have. The pictures load on the shared background executor, so the pool handed
 * in is not needed and is shut down.
 */
public class PictureLoadStep implements ChainedTask.Continuation<Object, ChainedTask<Void>> {

    private final Activity activity;
    private final AsyncContext<List<Picture>> pictures;
    private final AsyncContext<ExecutorService> executor;
    private final ProgressDialog dialog;

    public PictureLoadStep(Activity activity, AsyncContext<List<Picture>> pictures,
                           AsyncContext<ExecutorService> executor, ProgressDialog dialog) {
        this.activity = activity;
        this.pictures = pictures;
        this.executor = executor;
        this.dialog = dialog;
    }

    @Override
    public ChainedTask<Void> then(ChainedTask<Object> task) {
        List<ChainedTask<Object>> loads = new ArrayList<ChainedTask<Object>>();
        for (Picture picture : pictures.get()) {
            loads.add(picture.fetchAsync(activity, executor.get()).continueWith(new ChainedTask.Continuation<Boolean, ChainedTask<Boolean>>() {
                @Override
                public ChainedTask<Boolean> then(ChainedTask<Boolean> load) {
                    dialog.incrementProgressBy(1);
                    return load;
                }
            }, ChainedTask.MAIN_EXECUTOR));
        }
        executor.get().shutdown();
        return ChainedTask.whenAll(loads);
    }
}
