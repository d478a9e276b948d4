/*
 * Opens the editor from the selection screen with a new EditorFragment, using the same helper as
 * the card thumbnails.
 */
package unnamed;

import android.view.View;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.calvolia.umash.app.perihelion.fragments.SelectionFragment;

/**
 * The "New Collage" card: opens an empty editor.
 */
public class NewCollageCardClickListener implements View.OnClickListener {

    final SelectionFragment selectionFragment;

    public NewCollageCardClickListener(SelectionFragment selectionFragment) {
        this.selectionFragment = selectionFragment;
    }

    @Override
    public void onClick(View v) {
        // A fresh fragment on each tap, so no earlier collage comes with it.
        CardThumbnailClickListener.openEditor(selectionFragment, new EditorFragment());
    }
}
