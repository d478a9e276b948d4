/*
 * Toggles one thumbnail's membership in a tag set that the remove dialog shares with its other
 * listeners; the set holds the view's tag string, and the view's selected flag and tint follow
 * that membership.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

import java.util.HashSet;

/**
 * A thumbnail of the remove dialog: a tap selects or deselects its photo (tinted when selected).
 */
public class PhotoSelectClickListener implements View.OnClickListener {

    final CollageViewerFragment fragment;
    final HashSet<String> selectedTags;
    final ImageView view;

    public PhotoSelectClickListener(CollageViewerFragment fragment, HashSet<String> selectedTags, ImageView view) {
        this.fragment = fragment;
        this.selectedTags = selectedTags;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) view.getTag();
        // remove returns true only when the tag was present, so this one call both tests and
        // deselects.
        if (selectedTags.remove(tag)) {
            view.setSelected(false);
            view.clearColorFilter();
        } else {
            selectedTags.add(tag);
            view.setSelected(true);
            view.setColorFilter(Color.argb(120, 229, 57, 53));
        }
    }
}
