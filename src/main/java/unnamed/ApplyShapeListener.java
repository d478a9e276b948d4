/*
 * Click handler that turns the aspect ratio chosen in an ARSelectionView into collage pixel
 * dimensions and applies them to the editor's collage. onClick asks
 * ARSelectionView.getMaxRectangle for a rectangle of that ratio. It then resizes the collage
 * dimension and clip rectangle to match, posts an OnRefreshEvent on the shared bus and closes the
 * dialog it was given. If the collage already has exactly that size, it shows a notice instead and
 * leaves the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.OnRefreshEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

public class ApplyShapeListener implements View.OnClickListener {

    final EditorFragment editorFragment;
    final ARSelectionView selectionView;
    /**
     * Closed only after a successful resize; the already-set and too-small paths leave it showing.
     */
    final Dialog dialog;

    public ApplyShapeListener(EditorFragment editorFragment, ARSelectionView selectionView, Dialog dialog) {
        this.editorFragment = editorFragment;
        this.selectionView = selectionView;
        this.dialog = dialog;
    }

    @Override
    public void onClick (View v) {
        // Get the maximum dimension for a rectangle whose ratio is known
        float[] dimensions = ARSelectionView.getMaxRectangle(selectionView.ratioWidth,
                selectionView.ratioHeight,
                1500);
        // The float results are truncated toward zero, so a width of 1499.9 becomes 1499; the
        // equality test below compares these truncated values.
        int w = (int) dimensions[0];
        int h = (int) dimensions[1];
        // Both sides must exceed 100; a result of, say, 1500 by 90 does nothing at all, with no
        // notice and the dialog left open.
        if (w > 100 && h > 100) {

            // If true, then the dimension selected for the collage is already set
            if (editorFragment.collageNest.nestCollage.getDimension().getHeight() == h
                    && editorFragment.collageNest.nestCollage.getDimension().getWidth() == w) {

                // Existing notifications are cleared first so repeated taps do not stack the same
                // message.
                Notifier.clearAll();
                Notifier.make(editorFragment.getActivity(),
                              "Selected Dimensions are Already Set!",
                              NotificationStyle.DEFAULT).show();
                return;
            }

            // Otherwise, do the update and also notify the main screen
            editorFragment.collageNest.nestCollage.getDimension().setSize(w,
                                                                          h);
            // The clip rectangle is reset to the full new area, from the origin to (w, h), so it
            // agrees with the new size.
            editorFragment.collageNest.nestCollage.getClipRectangle().set(0,
                                                                          0,
                                                                          w,
                                                                          h);
            // Give a refresh event
            BusProvider.getInstance().post(new OnRefreshEvent(true));

            // Dismiss the dialog
            dialog.dismiss();
        }
    }
}
