/*
 * Handles a tap on a satellite button in two steps: the editor's bottom menu is closed first, then
 * the editor opens its border style settings, so the menu is shut before that settings view
 * appears.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

import java.util.List;

/**
 * Satellite button: closes the menu and opens the border size (Borders and Size).
 */
public class SatelliteListClickListener implements View.OnClickListener {

    final EditorFragment editorFragment;
    final List<ImageButton> buttons;

    public SatelliteListClickListener(EditorFragment editorFragment, List<ImageButton> buttons) {
        this.editorFragment = editorFragment;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View v) {
        editorFragment.bottomMenu.close(true);
        editorFragment.configureBorderStyle();
    }
}
