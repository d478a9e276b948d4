/*
 * Routes a panel button through the viewer fragment's popup-menu handler, so the button and the
 * popup item share one code path.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

/**
 * A button of the viewer's panel: it opens the popup's item shape_and_style.
 */
public class MenuButtonTwoClickListener implements View.OnClickListener {

    final CollageViewerFragment fragment;
    final PopupMenu popup;

    public MenuButtonTwoClickListener(CollageViewerFragment fragment, PopupMenu popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up on each tap from the popup's current menu, so that menu must
        // already contain shape_and_style.
        fragment.onMenuItemClick(popup.getMenu().findItem(R.id.shape_and_style));
    }
}
