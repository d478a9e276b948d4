package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.aphelion.view.ARSelectionView;

/**
 * The height seek bar of the custom ratio: it sets the tile's height side (at least 1) and
 * shows the ratio.
 */
public class HeightSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final CollageViewerFragment fragment;
    final SeekBar seekBar;
    final ARSelectionView tile;
    final TextView ratioText;
    final TextView titleText;

    public HeightSeekBarListener(CollageViewerFragment fragment, SeekBar seekBar, ARSelectionView tile, TextView ratioText, TextView titleText) {
        this.fragment = fragment;
        this.seekBar = seekBar;
        this.tile = tile;
        this.ratioText = ratioText;
        this.titleText = titleText;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        tile.ratioHeight = Math.max(1, progress);
        showRatio();
    }

    /** Draws the tile at its ratio and shows the ratio as text. */
    void showRatio() {
        tile.description = tile.ratioWidth + ":" + tile.ratioHeight;
        tile.setRectangleRatio(tile.ratioWidth, tile.ratioHeight);
        tile.invalidate();
        ratioText.setText(tile.description);
        titleText.setText(tile.description);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
