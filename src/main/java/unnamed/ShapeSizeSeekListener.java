package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * The first seek bar of the adjustable tile: it sets the width side of the tile's ratio.
 */
public class ShapeSizeSeekListener extends RatioWidthSeekListener {

    public ShapeSizeSeekListener(EditorFragment editorFragment, SeekBar seekBar, ARSelectionView selectionView, TextView descriptionView) {
        super(null, seekBar, selectionView, descriptionView);
    }
}
