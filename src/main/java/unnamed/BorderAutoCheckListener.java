package unnamed;

import android.widget.SeekBar;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * The automatic border size switch of the border dialog: it works as the one of Shape and Style.
 */
public class BorderAutoCheckListener extends AutoBorderSizeToggleListener {

    public BorderAutoCheckListener(EditorFragment editorFragment, SeekBar seekBar) {
        super(editorFragment, seekBar);
    }
}
