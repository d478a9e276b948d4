package unnamed;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.HideInterfaceEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * Once the editor with no photos is laid out: shows the empty state, or, for a saved collage
 * being opened, starts restoring it.
 */
public class EmptyStateRunnable implements Runnable {

    final EditorFragment editorFragment;

    public EmptyStateRunnable(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void run() {
        BusProvider.getInstance().post(new HideInterfaceEvent(false));
        if (editorFragment.doRestoreFromSave) {
            editorFragment.restoreSaveState();
        }
    }
}
