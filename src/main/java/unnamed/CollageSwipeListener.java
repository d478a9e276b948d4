package unnamed;

import android.view.View;

import com.calvolia.umash.app.perihelion.fragments.SelectionFragment;

/**
 * The rest of a saved collage's card: refreshes the cards from the stored collages.
 */
public class CollageSwipeListener implements View.OnClickListener {

    final SelectionFragment selectionFragment;

    public CollageSwipeListener(SelectionFragment selectionFragment) {
        this.selectionFragment = selectionFragment;
    }

    @Override
    public void onClick(View v) {
        selectionFragment.refreshCollageCards();
    }
}
