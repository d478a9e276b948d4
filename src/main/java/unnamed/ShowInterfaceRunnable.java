/*
 * Runnable that, when run, posts ShowInterfaceEvent(false) on the shared event bus, so a queued or
 * delayed run triggers that event.
 */
package unnamed;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.ShowInterfaceEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

public class ShowInterfaceRunnable implements Runnable {

    final EditorFragment editorFragment;

    public ShowInterfaceRunnable(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void run () {
        BusProvider.getInstance().post(new ShowInterfaceEvent(false));
    }
}
