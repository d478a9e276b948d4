/*
 * Selects thumbnails of the remove dialog by simulating a tap on each, so every one goes through
 * its own click listener and the shared selection stays in step with the views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

import java.util.List;

/**
 * Select All of the remove dialog: every thumbnail not yet selected is selected.
 */
public class SelectAllClickListener implements View.OnClickListener {

    final CollageViewerFragment fragment;
    final List<ImageView> thumbnails;

    public SelectAllClickListener(CollageViewerFragment fragment, List<ImageView> thumbnails) {
        this.fragment = fragment;
        this.thumbnails = thumbnails;
    }

    @Override
    public void onClick(View v) {
        for (ImageView thumbnail : thumbnails) {
            // Skipping selected thumbnails keeps a toggling click from deselecting them.
            if (!thumbnail.isSelected()) {
                thumbnail.performClick();
            }
        }
    }
}
