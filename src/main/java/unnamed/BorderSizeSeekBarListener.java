package unnamed;

import android.widget.SeekBar;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

/**
 * The border size seek bar of the viewer's Shape and Style: it keeps the size chosen for the
 * button that applies it.
 */
public class BorderSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final CollageViewerFragment fragment;
    final SeekBar seekBar;
    final int[] size;

    public BorderSizeSeekBarListener(CollageViewerFragment fragment, SeekBar seekBar, int[] size) {
        this.fragment = fragment;
        this.seekBar = seekBar;
        this.size = size;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        size[0] = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
