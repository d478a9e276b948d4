package unnamed;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;
import com.calvolia.umash.app.perihelion.events.uicontrol.ToggleButtonsEvent;

import bolts.Continuation;
import bolts.Task;

/**
 * The pool of layouts is nearly empty: shows the generation progress and holds the controls until
 * the refill arrives.
 */
public class RefillTask implements Continuation<Object, Void> {

    private final CollageNest nest;

    public RefillTask(CollageNest nest) {
        this.nest = nest;
    }

    @Override
    public Void then(Task<Object> task) {
        if (!nest.progressDialog.isShowing()) {
            nest.progressDialog = nest.buildProgressDialog(7);
        }
        nest.progressDialog.show();
        BusProvider.getInstance().post(new ToggleButtonsEvent(false));
        return null;
    }
}
