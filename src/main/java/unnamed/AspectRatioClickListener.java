/*
 * Applies the tile's ratio to the nest's collage within the 1500 bound. When both sides exceed 100
 * and differ from the current size, it resizes the collage and its clip rectangle, then refreshes
 * the collages. The dialog closes whenever the size passes the check.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.aphelion.view.ARSelectionView;

/**
 * A ratio tile of the viewer's Shape and Style: the collage takes its ratio (longest side 1500)
 * and new layouts are made.
 */
public class AspectRatioClickListener implements View.OnClickListener {

    final CollageViewerFragment fragment;
    final ARSelectionView tile;
    final Dialog dialog;

    public AspectRatioClickListener(CollageViewerFragment fragment, ARSelectionView tile, Dialog dialog) {
        this.fragment = fragment;
        this.tile = tile;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        float[] dimensions = ARSelectionView.getMaxRectangle(tile.ratioWidth, tile.ratioHeight, 1500);
        int w = (int) dimensions[0];
        int h = (int) dimensions[1];
        // A rectangle with a side of 100 or less leaves the dialog open and the collage unchanged.
        if (w > 100 && h > 100) {
            com.calvolia.umash.app.aphelion.dependencies.CollageNest nest = fragment.getSaveCollageNestReference();
            // Skipping an unchanged size avoids rebuilding the layouts when the current ratio is
            // picked again.
            if (nest.nestCollage.getDimension().getWidth() != w || nest.nestCollage.getDimension().getHeight() != h) {
                nest.nestCollage.getDimension().setSize(w, h);
                nest.nestCollage.getClipRectangle().set(0, 0, w, h);
                nest.refreshCollages(true);
            }
            dialog.dismiss();
        }
    }
}
