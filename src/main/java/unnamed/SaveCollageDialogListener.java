package unnamed;

import android.content.DialogInterface;

import com.calvolia.umash.app.aphelion.UMashActivity;

/**
 * "Save Current Collage?" at the viewer: Yes leaves (the collage is lost), No stays.
 */
public class SaveCollageDialogListener implements DialogInterface.OnClickListener {

    final UMashActivity activity;

    public SaveCollageDialogListener(UMashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        }
    }
}
