package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * The border size seek bar of the border dialog: it works as the one of Shape and Style.
 */
public class BorderSizeSeekListener extends AutoBorderSizeSeekListener {

    public BorderSizeSeekListener(EditorFragment editorFragment, TextView valueLabel, SeekBar seekBar) {
        super(editorFragment, valueLabel, seekBar);
    }
}
