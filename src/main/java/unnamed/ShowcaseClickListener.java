package unnamed;

import android.view.View;

import com.calvolia.umash.app.aphelion.fragments.GeneralHelpFragment;

/**
 * A tap on a tour step: the step goes and the tour goes on.
 */
public class ShowcaseClickListener implements View.OnClickListener {

    final GeneralHelpFragment fragment;

    public ShowcaseClickListener(GeneralHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showcaseView.hide();
        fragment.showcaseView.destroy();
        fragment.acknowledgedListener.onAcknowledged();
    }
}
