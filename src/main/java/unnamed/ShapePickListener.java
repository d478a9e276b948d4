package unnamed;

import android.app.Dialog;

import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * A ratio tile of Shape and Style: it applies its ratio as the aspect ratio tiles do.
 */
public class ShapePickListener extends ApplyShapeListener {

    public ShapePickListener(EditorFragment editorFragment, ARSelectionView selectionView, Dialog dialog) {
        super(editorFragment, selectionView, dialog);
    }
}
