package unnamed;

import android.view.View;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * Satellite button: closes the menu and opens the aspect ratio tiles (Frames).
 */
public class SatelliteThirdClickListener implements View.OnClickListener {

    final EditorFragment editorFragment;

    public SatelliteThirdClickListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onClick(View v) {
        editorFragment.bottomMenu.close(true);
        editorFragment.changeAspectRatio();
    }
}
