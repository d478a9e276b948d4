package unnamed;

import android.view.View;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * Satellite button: closes the menu and opens the border colours (Color).
 */
public class SatelliteFourthClickListener implements View.OnClickListener {

    final EditorFragment editorFragment;

    public SatelliteFourthClickListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onClick(View v) {
        editorFragment.bottomMenu.close(true);
        editorFragment.selectBorderColor();
    }
}
