/*
 * Shows a popup with Open and Delete, anchored to the clicked button, and handles the choice
 * itself. Open reuses the thumbnail's click handling by calling it with a null view. Any other
 * item removes the stored collage by its id and asks the selection fragment to rebuild its cards.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.calvolia.umash.app.aphelion.dependencies.persist.FullCollage;
import com.calvolia.umash.app.aphelion.dependencies.persist.PersistenceMate;
import com.calvolia.umash.app.perihelion.fragments.SelectionFragment;

/**
 * The options button of a saved collage's card: Open, or Delete (the collage and its card go).
 */
public class CardHeaderClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Only OPEN is tested in onMenuItemClick, so every other item id takes the delete path.
     */
    private static final int OPEN = 1, DELETE = 2;

    final SelectionFragment selectionFragment;
    final FullCollage collage;

    public CardHeaderClickListener(SelectionFragment selectionFragment, FullCollage collage) {
        this.selectionFragment = selectionFragment;
        this.collage = collage;
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on each click, so the menu always holds exactly these two items.
        PopupMenu options = new PopupMenu(selectionFragment.getActivity(), v);
        options.getMenu().add(Menu.NONE, OPEN, Menu.NONE, "Open");
        options.getMenu().add(Menu.NONE, DELETE, Menu.NONE, "Delete");
        options.setOnMenuItemClickListener(this);
        options.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == OPEN) {
            new CardThumbnailClickListener(selectionFragment, collage).onClick(null);
        } else {
            PersistenceMate.removeFullCollage(collage.id);
            // Refreshing after the removal drops the deleted collage's card from the grid.
            selectionFragment.refreshCollageCards();
        }
        return true;
    }
}
