/*
 * Once a cancel completes, this hands a softly held collage target back to the singleton and
 * unregisters itself.
 */
package unnamed;

import android.util.Log;

import com.calvolia.umash.app.mashAlgorithm.AlgorithmSingleton;

import java.lang.ref.SoftReference;

public class CollageCancelListener implements AlgorithmSingleton.AlgorithmOnCancelCompleteListener {

    final AlgorithmSingleton singleton;
    final SoftReference targetRef;

    public CollageCancelListener(AlgorithmSingleton singleton, SoftReference targetRef) {
        this.singleton = singleton;
        this.targetRef = targetRef;
    }

    @Override
    public void onCancelComplete() {
        // If the target has been collected, nothing happens and the listener stays registered.
        if (targetRef.get() != null) {
            Log.e("WHAT THE FUCK", "WHERE DID YOU COME FROM");
            singleton.into(((AlgorithmSingleton.CollageTarget) targetRef.get()));
            // Clearing the listener after the hand-off keeps it from firing on a later cancel.
            singleton.setAlgorithmOnCancelCompleteListener(null);
        }
    }
}
