/*
 * Applies the remove dialog's choice: each child of the collage whose tag is in the shared
 * selection set is removed from the nest, the set is emptied for the next use and the dialog
 * closes. The layouts are then refreshed; when no photo remains, the pager and button panel are
 * hidden and the empty text is shown.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calvolia.umash.app.aphelion.dependencies.CollageNest;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.entity.Picture;
import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Ok of the remove dialog: the selected photos leave the collage and new layouts are made of the
 * rest; with none left the viewer shows its empty state.
 */
public class RemoveOkClickListener implements View.OnClickListener {

    final CollageViewerFragment fragment;
    final HashSet<String> selectedTags;
    final CollageNest nest;
    final Dialog dialog;

    public RemoveOkClickListener(CollageViewerFragment fragment, HashSet<String> selectedTags, CollageNest nest, Dialog dialog) {
        this.fragment = fragment;
        this.selectedTags = selectedTags;
        this.nest = nest;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The loop walks a copy of the child list, so removals made through the nest during the
        // loop do not disturb the iteration.
        for (Entity child : new ArrayList<Entity>(nest.nestCollage.getChildren())) {
            if (selectedTags.contains(child.getTag())) {
                nest.removeChicklet((Picture) child);
            }
        }
        selectedTags.clear();
        dialog.dismiss();
        if (nest.getNumberOfPhotosInCollage() > 0) {
            nest.refreshCollages(true);
        } else {
            nest.refreshCollages(true);
            fragment.viewPager.setVisibility(View.INVISIBLE);
            fragment.buttonPanel.setVisibility(View.INVISIBLE);
            fragment.temporaryNoPhotoText.setVisibility(View.VISIBLE);
        }
    }
}
