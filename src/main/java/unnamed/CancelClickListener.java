package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.calvolia.umash.app.perihelion.UMashPerihelionActivity;

/**
 * Cancel of "Save Current Collage?": goes back to the selection screen without storing.
 */
public class CancelClickListener implements View.OnClickListener {

    final Activity activity;
    final Dialog dialog;

    public CancelClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        leave(activity, dialog);
    }

    /**
     * Closes the dialog and the editor; the next collage starts with no photos.
     */
    static void leave(Activity activity, Dialog dialog) {
        dialog.dismiss();
        activity.getFragmentManager().popBackStack();
        ((UMashPerihelionActivity) activity).numberOfPhotos = 0;
    }
}
