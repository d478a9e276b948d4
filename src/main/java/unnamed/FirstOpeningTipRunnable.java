package unnamed;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * The first time the editor opens: a tip on how to begin.
 */
public class FirstOpeningTipRunnable implements Runnable {

    final EditorFragment editorFragment;

    public FirstOpeningTipRunnable(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void run() {
        if (editorFragment.getActivity() != null) {
            Notifier.clearAll();
            Notifier.make(editorFragment.getActivity(), "Tap Add to pick your photos", NotificationStyle.DEFAULT).show();
        }
    }
}
