/*
 * Ends a reload of a collage's pictures by closing the reload dialog and posting a refresh event
 * with false on the shared bus; it does not check whether the task faulted.
 */
package unnamed;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;
import com.calvolia.umash.app.perihelion.events.OnRefreshEvent;

import bolts.Continuation;
import bolts.Task;

/**
 * The pictures are loaded again: new layouts are made for every page.
 */
public class ReloadPhotosSuccessTask implements Continuation<Void, Void> {

    private final CollageNest nest;

    public ReloadPhotosSuccessTask(CollageNest nest) {
        this.nest = nest;
    }

    @Override
    public Void then(Task<Void> task) {
        nest.reloadDialog.dismiss();
        BusProvider.getInstance().post(new OnRefreshEvent(false));
        return null;
    }
}
