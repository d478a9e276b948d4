package unnamed;

import android.view.View;

import com.calvolia.umash.app.aphelion.fragments.GeneralHelpFragment;
import com.calvolia.umash.app.aphelion.view.showcaseview.ShowcaseView;

/**
 * The button of a queued step: it goes and the next queued one shows.
 */
public class ChainClickListener implements View.OnClickListener {

    final GeneralHelpFragment fragment;
    final ShowcaseView showcaseView;

    public ChainClickListener(GeneralHelpFragment fragment, ShowcaseView showcaseView) {
        this.fragment = fragment;
        this.showcaseView = showcaseView;
    }

    @Override
    public void onClick(View v) {
        showcaseView.hide();
        fragment.show();
    }
}
