/*
 * A task continuation that ignores the previous result and shows the given progress dialog,
 * returning null so the chain goes on.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows the loading progress before the pictures load.
 */
public class ProgressStartStep implements Continuation<Object, Void> {

    private final Activity activity;
    private final ProgressDialog dialog;

    public ProgressStartStep(Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Void then(Task<Object> task) {
        // A finishing activity gets no dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return null;
    }
}
