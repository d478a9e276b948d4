/*
 * Switch listener that ties auto border sizing to a seek bar. Checking it disables the bar and
 * posts auto sizing on, a border update and an adapter refresh. Unchecking only re-enables the
 * bar, so a manual size takes effect on the next bar release.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.OnRefreshViewPagerAdapterEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.ToggleAutoBorderSizeEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.UpdateBordersEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

public class AutoBorderSizeToggleListener implements CompoundButton.OnCheckedChangeListener{

    final EditorFragment editorFragment;
    final SeekBar seekBar;

    public AutoBorderSizeToggleListener(EditorFragment editorFragment, SeekBar seekBar) {
        this.editorFragment = editorFragment;
        this.seekBar = seekBar;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            seekBar.setEnabled(false);
            // Size 0 is sent with auto on; the bar is reset from collageNest.customBorderSize only
            // after the border update event.
            BusProvider.getInstance().post(new ToggleAutoBorderSizeEvent(true,0));
            BusProvider.getInstance().post(new UpdateBordersEvent());
            // setProgress fires the bar's onProgressChanged but not onStopTrackingTouch, so a
            // listener that posts only on release, such as AutoBorderSizeSeekListener, just
            // updates its label here.
            seekBar.setProgress(editorFragment.collageNest.customBorderSize);
            BusProvider.getInstance().post(new OnRefreshViewPagerAdapterEvent());
        }
        else {
            seekBar.setEnabled(true);
        }
    }
}
