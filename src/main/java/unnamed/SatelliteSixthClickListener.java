package unnamed;

import android.view.View;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * Satellite button: closes the menu and opens the photos to remove (Discard).
 */
public class SatelliteSixthClickListener implements View.OnClickListener {

    final EditorFragment editorFragment;

    public SatelliteSixthClickListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onClick(View v) {
        editorFragment.bottomMenu.close(true);
        editorFragment.removePhotos();
    }
}
