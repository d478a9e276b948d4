package unnamed;

import android.app.Activity;
import android.util.Log;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs after loading, whatever its outcome: a failed or cancelled load is logged and told, and
 * the outcome is handed on.
 */
public class LoadErrorHandler implements Continuation<Void, Task<Void>> {

    private final Activity activity;

    public LoadErrorHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        if (task.isFaulted()) {
            Log.e("LoadErrorHandler", "Loading the photos failed", task.getError());
            Notifier.clearAll();
            Notifier.make(activity, "The photos could not be loaded", NotificationStyle.ALERT).show();
        } else if (task.isCancelled()) {
            Log.e("LoadErrorHandler", "Loading the photos was cancelled");
        }
        return task;
    }
}
