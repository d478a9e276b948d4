/*
 * Runs after a photo load on any outcome. It dismisses the progress dialog and unregisters every
 * picture from the bus, and only on success posts the pictures with the event's artificial flag.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;
import com.calvolia.umash.app.perihelion.events.OnPhotoLoadCompleteEvent;
import com.calvolia.umash.app.perihelion.events.PhotoPickerReturnedEvent;

import java.util.ArrayList;
import java.util.List;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

/**
 * Ends a load: the progress goes, the pictures stop listening for a cancel (their load is over),
 * and loaded pictures are handed to the collage.
 */
public class PhotoPickerCompletion implements Continuation<Void, Void> {

    private final Activity activity;
    private final Capture<List<Picture>> pictures;
    private final ProgressDialog dialog;
    private final PhotoPickerReturnedEvent event;

    public PhotoPickerCompletion(Activity activity, Capture<List<Picture>> pictures, ProgressDialog dialog,
                                 PhotoPickerReturnedEvent event) {
        this.activity = activity;
        this.pictures = pictures;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public Void then(Task<Void> task) {
        // Dismissed first, whether the load succeeded, failed or was cancelled.
        dialog.dismiss();
        // The Capture must hold a list, even an empty one, or this loop throws.
        for (Picture picture : pictures.get()) {
            BusProvider.getInstance().unregister(picture);
        }
        // Cancelled or faulted loads post nothing, so the collage keeps what it had.
        if (!task.isCancelled() && !task.isFaulted()) {
            // A copy, so later changes to the captured list don't reach the posted event.
            OnPhotoLoadCompleteEvent loaded = new OnPhotoLoadCompleteEvent(new ArrayList<Picture>(pictures.get()));
            loaded.artificial = event.artificial;
            BusProvider.getInstance().post(loaded);
        }
        return null;
    }
}
