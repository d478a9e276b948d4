/*
 * Click handler for a selectable swatch. Each click toggles the tapped view's String tag in a tag
 * set, plays a tada animation, and flips the stored swatch's selected state, tint and border
 * color.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.calvolia.umash.app.aphelion.view.CircleImageView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

import java.util.HashSet;

public class ColorSwatchClickListener implements View.OnClickListener {

    final EditorFragment editorFragment;
    final HashSet selectedTags;
    final CircleImageView swatchView;

    public ColorSwatchClickListener(EditorFragment editorFragment, HashSet selectedTags, CircleImageView swatchView) {
        this.editorFragment = editorFragment;
        this.selectedTags = selectedTags;
        this.swatchView = swatchView;
    }

    @Override
    public void onClick (View v) {
        // HashSet.add returns false when the tag is already present, so a second click removes it.
        // Set membership and the swatch's selected flag flip separately, so they stay in step only
        // if both start unselected.
        if (!selectedTags.add((String) v.getTag()))
            selectedTags.remove((String) v.getTag());
        YoYo.with(Techniques.Tada)
                .duration(700)
                .playOn(v);
        // The selected flag is what decides the look: unselected clears the tint with a fully
        // transparent filter, and selected applies a translucent tint and a different border.
        if (swatchView.isSelected()) {
            swatchView.setSelected(false);
            swatchView.setColorFilter(Color.argb(0, 0, 0, 0));
            swatchView.setBorderColor(0xFFFFFFFF);
        } else {
            swatchView.setSelected(true);
            swatchView.setColorFilter(Color.argb(90, 64, 193, 244));
            swatchView.setBorderColor(0xFFFF0000);
        }
    }
}
