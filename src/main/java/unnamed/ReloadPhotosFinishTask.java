/*
 * Continuation on the reload of a collage's pictures that acts only when that task faulted or was
 * cancelled: it closes the reload dialog, posts an event that enables the controls, clears earlier
 * notices and shows an alert.
 */
package unnamed;

import android.app.Activity;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;
import com.calvolia.umash.app.perihelion.events.uicontrol.ToggleButtonsEvent;

import bolts.Continuation;
import bolts.Task;

/**
 * Loading the pictures again failed: the progress goes, the controls come back and the user is
 * told.
 */
public class ReloadPhotosFinishTask implements Continuation<Void, Void> {

    private final CollageNest nest;

    public ReloadPhotosFinishTask(CollageNest nest) {
        this.nest = nest;
    }

    @Override
    public Void then(Task<Void> task) {
        if (!task.isFaulted() && !task.isCancelled()) {
            return null;
        }
        nest.reloadDialog.dismiss();
        BusProvider.getInstance().post(new ToggleButtonsEvent(true));
        Notifier.clearAll();
        // The cast requires the nest's context to be an Activity.
        Notifier.make((Activity) nest.mContext, "The photos could not be loaded again", NotificationStyle.ALERT).show();
        return null;
    }
}
