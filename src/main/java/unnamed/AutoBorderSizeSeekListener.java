/*
 * Seek bar listener for a manual border size: every progress change is echoed into a text label,
 * but the bus events that apply the size are posted only when the finger lifts. On release, and
 * only while the stored seek bar is enabled, it turns auto sizing off with the chosen size. It
 * then asks for a border update and a view pager adapter refresh, in that order.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.OnRefreshViewPagerAdapterEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.ToggleAutoBorderSizeEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.UpdateBordersEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

public class AutoBorderSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EditorFragment editorFragment;
    final TextView valueLabel;
    final SeekBar seekBar;

    public AutoBorderSizeSeekListener(EditorFragment editorFragment, TextView valueLabel, SeekBar seekBar) {
        this.editorFragment = editorFragment;
        this.valueLabel = valueLabel;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs for programmatic setProgress calls, so the label follows values set by
        // AutoBorderSizeToggleListener.
        valueLabel.setText(String.valueOf(progress));
        valueLabel.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Checks the stored bar, not the callback argument; while auto sizing has the bar
        // disabled, releases post nothing.
        if (this.seekBar.isEnabled()) {
            BusProvider.getInstance()
                    .post(new ToggleAutoBorderSizeEvent(false, seekBar.getProgress()));
            BusProvider.getInstance().post(new UpdateBordersEvent());
            BusProvider.getInstance().post(new OnRefreshViewPagerAdapterEvent());
        }
    }
}
