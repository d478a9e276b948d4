package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.aphelion.view.ARSelectionView;

/**
 * The width seek bar of the custom ratio: it sets the tile's width side (at least 1) and
 * shows the ratio.
 */
public class WidthSeekBarListener extends HeightSeekBarListener {

    public WidthSeekBarListener(CollageViewerFragment fragment, SeekBar seekBar, ARSelectionView tile, TextView ratioText, TextView titleText) {
        super(fragment, seekBar, tile, ratioText, titleText);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        tile.ratioWidth = Math.max(1, progress);
        showRatio();
    }
}
