/*
 * Pops the top entry of the hosting activity's support fragment back stack, which leaves the
 * editor for the screen beneath it.
 */
package unnamed;

import android.view.View;

import com.calvolia.umash.app.aphelion.fragments.CollageEditorFragment;

/**
 * The editor's back button: back to the viewer.
 */
public class BackButtonClickListener implements View.OnClickListener {

    final CollageEditorFragment fragment;

    public BackButtonClickListener(CollageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
