package unnamed;

import android.app.Dialog;

import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * The adjustable tile of Shape and Style: it applies the ratio set on its seek bars.
 */
public class ShapeDefaultClickListener extends ApplyShapeListener {

    public ShapeDefaultClickListener(EditorFragment editorFragment, ARSelectionView selectionView, Dialog dialog) {
        super(editorFragment, selectionView, dialog);
    }
}
