package unnamed;

import android.widget.ImageButton;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * Once a satellite button is laid out, its press spring scales it about its centre.
 */
public class SatelliteButtonLayoutRunnable implements Runnable {

    final EditorFragment editorFragment;
    final ImageButton button;

    public SatelliteButtonLayoutRunnable(EditorFragment editorFragment, ImageButton button) {
        this.editorFragment = editorFragment;
        this.button = button;
    }

    @Override
    public void run() {
        button.setPivotX(button.getWidth() / 2f);
        button.setPivotY(button.getHeight() / 2f);
    }
}
