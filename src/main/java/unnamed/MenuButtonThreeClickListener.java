/*
 * Routes a panel button through the viewer fragment's popup-menu handler, so the button and the
 * popup item share one code path.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

/**
 * A button of the viewer's panel: it opens the popup's item edit_pictures.
 */
public class MenuButtonThreeClickListener implements View.OnClickListener {

    final CollageViewerFragment fragment;
    final PopupMenu popup;

    public MenuButtonThreeClickListener(CollageViewerFragment fragment, PopupMenu popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up on each tap from the popup's current menu, so that menu must
        // already contain edit_pictures.
        fragment.onMenuItemClick(popup.getMenu().findItem(R.id.edit_pictures));
    }
}
