/*
 * Handles the answer to the photo-count question. The positive button loads the account's media at
 * the given pixels per photo; any other button empties the media list.
 */
package unnamed;

import android.content.DialogInterface;

import com.calvolia.umash.app.aphelion.UMashActivity;

/**
 * The answer to loading more than 44 photos: Yes loads them, No drops them.
 */
public class PhotoCountDialogListener implements DialogInterface.OnClickListener {

    final UMashActivity activity;
    final float pixPerPhoto;

    public PhotoCountDialogListener(UMashActivity activity, float pixPerPhoto) {
        this.activity = activity;
        this.pixPerPhoto = pixPerPhoto;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative and neutral buttons both land in the else branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.loadPictures(pixPerPhoto);
        } else {
            activity.accountMediaList.clear();
        }
    }
}
