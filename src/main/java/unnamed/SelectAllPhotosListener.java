/*
 * Click handler that toggles between selecting all and none of the views in removePhotoHolder.
 * Each row is a LinearLayout whose first child is the clickable view. It clears the tag set,
 * forces each view unselected and re-clicks it, so a toggling click listener marks it selected and
 * adds its tag. If every view was already selected beforehand, a second pass re-clicks them from
 * selected to unselected and empties the set.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

import java.util.HashSet;

public class SelectAllPhotosListener implements View.OnClickListener {

    final EditorFragment editorFragment;
    final HashSet selectedTags;

    public SelectAllPhotosListener(EditorFragment editorFragment, HashSet selectedTags) {
        this.editorFragment = editorFragment;
        this.selectedTags = selectedTags;
    }

    @Override
    public void onClick (View v) {
        final int childCount = editorFragment.removePhotoHolder.getChildCount();
        selectedTags.clear();
        boolean selectAll = true;
        for (int i = 0; i < childCount; i++) {
            View chickletView =
                    ((LinearLayout) editorFragment.removePhotoHolder.getChildAt(i)).getChildAt(0);
            if (!chickletView.isSelected()) {
                selectAll = false;
            }
            chickletView.setSelected(false);
            chickletView.callOnClick();
        }
        // With no children, selectAll stays true, so the set simply ends empty.
        if (selectAll) {
            for (int i = 0; i < childCount; i++) {
                View chickletView =
                        ((LinearLayout) editorFragment.removePhotoHolder.getChildAt(i)).getChildAt(0);
                chickletView.setSelected(true);
                chickletView.callOnClick();
            }
            selectedTags.clear();
        }
    }
}
