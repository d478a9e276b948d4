/*
 * Restores the viewer after its popup menu closes: the button panel's tag is set back to "done",
 * and the panel reappears only while the collage still holds at least one photo.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

/**
 * When the viewer's popup goes, the button panel is back.
 */
public class PopupDismissListener implements PopupMenu.OnDismissListener {

    final CollageViewerFragment fragment;

    public PopupDismissListener(CollageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        fragment.buttonPanel.setTag("done");
        if (fragment.getSaveCollageNestReference().getNumberOfPhotosInCollage() > 0) {
            fragment.buttonPanel.setVisibility(View.VISIBLE);
        }
    }
}
