package unnamed;

import com.calvolia.umash.app.aphelion.fragments.GeneralHelpFragment;

/**
 * A step taken in: the tour goes on to the next one.
 */
public class DefaultAcknowledgedListener implements AcknowledgedListener {

    final GeneralHelpFragment fragment;

    public DefaultAcknowledgedListener(GeneralHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAcknowledged() {
        fragment.nextFrame();
    }
}
