package unnamed;

import com.calvolia.umash.app.perihelion.fragments.HelpFragment;

/**
 * Shows the first step of the help tour once its fragment is in place.
 */
public class ShowcaseStartRunnable implements Runnable {

    final HelpFragment helpFragment;

    public ShowcaseStartRunnable(HelpFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void run() {
        if (helpFragment.isAdded()) {
            helpFragment.nextFrame();
        }
    }
}
