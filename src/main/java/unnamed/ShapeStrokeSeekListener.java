package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * The second seek bar of the adjustable tile: it sets the height side of the tile's ratio.
 */
public class ShapeStrokeSeekListener extends RatioHeightSeekListener {

    public ShapeStrokeSeekListener(EditorFragment editorFragment, SeekBar seekBar, ARSelectionView selectionView, TextView descriptionView) {
        super(null, seekBar, selectionView, descriptionView);
    }
}
