package unnamed;

import android.view.View;

import com.calvolia.umash.app.perihelion.fragments.HelpFragment;

/**
 * The button of a help step: goes on as a tap outside does.
 */
public class HelpShowcaseButtonClickListener implements View.OnClickListener {

    final HelpFragment helpFragment;

    public HelpShowcaseButtonClickListener(HelpFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void onClick(View v) {
        if (helpFragment.activeSCV != null) {
            helpFragment.activeSCV.hide();
        }
    }
}
