/*
 * Width seek bar listener for the custom shape preview. Each progress change sets the preview's
 * ratioWidth, rebuilds its "width:height" description, reshapes and redraws it, and copies the
 * description to the label. Height keeps whatever RatioHeightSeekListener last set.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calvolia.umash.app.aphelion.view.ARSelectionView;

class RatioWidthSeekListener implements SeekBar.OnSeekBarChangeListener {


    final CustomShapeDialogListener owner;
    final SeekBar seekBar;
    final ARSelectionView selectionView;
    final TextView descriptionView;


    RatioWidthSeekListener (CustomShapeDialogListener owner,
                                   SeekBar seekBar,
                                   ARSelectionView selectionView,
                                   TextView descriptionView) {
        this.owner = owner;
        this.seekBar = seekBar;
        this.selectionView = selectionView;
        this.descriptionView = descriptionView;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int progressInc = progress;
        // A zero width is clamped to 1 and the bar reset, which re-enters this method with 1; e.g.
        // progress 4 with height 3 gives "4:3".
        if (progress < 1) {
            this.seekBar.setProgress(1);
            progressInc = 1;
        }
        selectionView.ratioWidth = progressInc;
        selectionView.description = selectionView.ratioWidth + ":" + selectionView.ratioHeight;
        selectionView.setRectangleRatio(selectionView.ratioWidth,
                                        selectionView.ratioHeight);
        selectionView.invalidate();
        descriptionView.setText(selectionView.description);
        descriptionView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
