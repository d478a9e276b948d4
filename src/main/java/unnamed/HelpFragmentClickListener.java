/*
 * Closes the help overlay on a tap, handing the fragment the view that was given at construction
 * rather than the one tapped.
 */
package unnamed;

import android.view.View;

import com.calvolia.umash.app.aphelion.fragments.HelpFragment;

/**
 * A tap on the help overlay closes it.
 */
public class HelpFragmentClickListener implements View.OnClickListener {

    final HelpFragment fragment;
    final View view;

    public HelpFragmentClickListener(HelpFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.closeHelpFragment(view);
    }
}
