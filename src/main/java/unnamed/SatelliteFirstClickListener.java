package unnamed;

import android.view.View;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * Satellite button: closes the menu and opens the current page in the manual editor (Shift and Scale).
 */
public class SatelliteFirstClickListener implements View.OnClickListener {

    final EditorFragment editorFragment;

    public SatelliteFirstClickListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onClick(View v) {
        editorFragment.bottomMenu.close(true);
        editorFragment.editCurrentCollage();
    }
}
