/*
 * Moves the help tour on each time a showcase step is hidden. The fragment's counter is the index
 * into its targets, and the tour ends after the last one.
 */
package unnamed;

import com.calvolia.umash.app.aphelion.view.showcaseview.ShowcaseView;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.HelpFragmentRemovedEvent;
import com.calvolia.umash.app.perihelion.fragments.HelpFragment;

/**
 * A step of the help tour went away: the next one shows, or after the last the tour closes.
 */
public class HelpShowcaseEventListener implements ShowcaseView.OnShowcaseEventListener {

    final HelpFragment helpFragment;

    public HelpShowcaseEventListener(HelpFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void onShowcaseViewHide(ShowcaseView showcaseView) {
        // Destroyed on every hide, even when the fragment has gone.
        showcaseView.destroy();
        // A detached fragment is not advanced, so nothing reaches its fragment manager.
        if (!helpFragment.isAdded()) {
            return;
        }
        helpFragment.counter++;
        // With 3 targets, the first two hides raise the counter to 1 and 2 and show the next
        // frame; the third raises it to 3 and closes the tour.
        if (helpFragment.counter < helpFragment.targets.size()) {
            helpFragment.nextFrame();
        } else {
            // Cleared so that the step button's null check finds no step left to hide.
            helpFragment.activeSCV = null;
            helpFragment.getFragmentManager().popBackStack();
            BusProvider.getInstance().post(new HelpFragmentRemovedEvent());
        }
    }
}
