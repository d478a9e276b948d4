/*
 * Confirms the shape picked in CustomShapeDialogListener's preview. It converts the preview's
 * ratio into collage dimensions via ARSelectionView.getMaxRectangle, applies them to the collage
 * size and clip rectangle, and posts an OnRefreshEvent. It then closes both the custom shape
 * dialog and the dialog that opened it. It follows ApplyShapeListener's steps but reaches the
 * editor and the outer dialog through its owner.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.OnRefreshEvent;

class ConfirmShapeListener implements View.OnClickListener {

    final CustomShapeDialogListener owner;
    final ARSelectionView selectionView;
    /**
     * The custom shape dialog itself; owner.dialog is the outer dialog given to
     * CustomShapeDialogListener's constructor.
     */
    final Dialog dialog;

    ConfirmShapeListener (CustomShapeDialogListener owner,
                                 ARSelectionView selectionView,
                                 Dialog dialog) {
        this.owner = owner;
        this.selectionView = selectionView;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v2) {

      // Get the maximum dimension for a rectangle whose ratio is known
      float[] dimensions = ARSelectionView.getMaxRectangle(selectionView.ratioWidth,
                                                           selectionView.ratioHeight,
                                                           1500);
      // Truncation to int means a result of 1124.7 is compared and applied as 1124.
      int w = (int) dimensions[0];
      int h = (int) dimensions[1];
      // If either side is 100 or less, the click does nothing and both dialogs stay open.
      if (w > 100 && h > 100) {

          // If true, then the dimension selected for the collage is already set
          if (owner.editorFragment.collageNest.nestCollage.getDimension().getHeight() == h
                      && owner.editorFragment.collageNest.nestCollage.getDimension().getWidth() == w) {

              Notifier.clearAll();
              Notifier.make(owner.editorFragment.getActivity(),
                            "Selected Dimensions are Already Set!",
                            NotificationStyle.DEFAULT).show();
              // Returning here keeps both dialogs open so another ratio can be picked.
              return;
          }

          // Otherwise, do the update and also notify the main screen
          owner.editorFragment.collageNest.nestCollage.getDimension().setSize(w,
                                                                              h);
          owner.editorFragment.collageNest.nestCollage.getClipRectangle().set(0,
                                                                              0,
                                                                              w,
                                                                              h);
          // Give a refresh event
          BusProvider.getInstance().post(new OnRefreshEvent(true));

          // Dismiss both dialogs in the stack
          dialog.dismiss();
          // The inner dialog is dismissed first, then the outer one. The outer reference comes
          // from the owner because the dialog created in CustomShapeDialogListener.onClick is a
          // separate local object.
          owner.dialog.dismiss();
      }
    }
}
