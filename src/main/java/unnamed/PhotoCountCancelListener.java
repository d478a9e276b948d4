package unnamed;

import android.content.DialogInterface;

import com.calvolia.umash.app.aphelion.UMashActivity;

/**
 * Backing out of the photo count question drops the photos, as No does.
 */
public class PhotoCountCancelListener implements DialogInterface.OnCancelListener {

    final UMashActivity activity;
    final float pixPerPhoto;

    public PhotoCountCancelListener(UMashActivity activity, float pixPerPhoto) {
        this.activity = activity;
        this.pixPerPhoto = pixPerPhoto;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.accountMediaList.clear();
    }
}
