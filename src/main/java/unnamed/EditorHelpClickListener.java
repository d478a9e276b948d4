/*
 * Closes the editor's help overlay when it is clicked.
 */
package unnamed;

import android.view.View;

import com.calvolia.umash.app.aphelion.fragments.EditorHelpFragment;

/**
 * A tap on the editor's help overlay closes it.
 */
public class EditorHelpClickListener implements View.OnClickListener {

    final EditorHelpFragment fragment;
    final View view;

    public EditorHelpClickListener(EditorHelpFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The view stored at construction is closed, not the clicked one passed in as v.
        fragment.closeHelpFragment(view);
    }
}
