package unnamed;

import com.calvolia.umash.app.aphelion.fragments.GeneralHelpFragment;

/**
 * The button of a tour step: goes on as a tap does.
 */
public class ShowcaseButtonClickListener extends ShowcaseClickListener {

    public ShowcaseButtonClickListener(GeneralHelpFragment fragment) {
        super(fragment);
    }
}
