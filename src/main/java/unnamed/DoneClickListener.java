/*
 * Ends the gallery pick: the checked images become file URIs in a ClipData, the gallery is popped,
 * and the URIs are handed to the activity the same way a successful photo picker result would be.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.fragments.ImageGalleryFragment;
import com.calvolia.umash.app.dependencies.adapters.GalleryAdapter;
import com.getchute.android.photopickerplus.util.intent.PhotoPickerPlusIntentWrapper;

import java.io.File;

/**
 * Done in the gallery: the selected images go to the collage as a picker's result would, and the
 * gallery closes.
 */
public class DoneClickListener implements View.OnClickListener {

    final ImageGalleryFragment fragment;

    public DoneClickListener(ImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GalleryAdapter adapter = fragment.galleryAdapter;
        ClipData picked = null;
        // The selection flags and arrPath are indexed together, so position i in each refers to
        // the same image.
        for (int i = 0; i < adapter.thumbnailsselection.length; i++) {
            if (adapter.thumbnailsselection[i]) {
                Uri uri = Uri.fromFile(new File(adapter.arrPath[i]));
                if (picked == null) {
                    // The first checked image creates the ClipData, and every later one is added
                    // to it as an item.
                    picked = ClipData.newRawUri("photos", uri);
                } else {
                    picked.addItem(new ClipData.Item(uri));
                }
            }
        }
        UMashActivity activity = (UMashActivity) fragment.getActivity();
        // popBackStack only schedules the pop, so the result below is delivered before the gallery
        // is actually gone.
        activity.getSupportFragmentManager().popBackStack();
        // If nothing was checked, the gallery still closes but no result is sent.
        if (picked != null) {
            Intent result = new Intent();
            result.setClipData(picked);
            // The picker's request code and RESULT_OK route this through the activity's normal
            // picker-result handling.
            activity.onActivityResult(PhotoPickerPlusIntentWrapper.REQUEST_CODE, Activity.RESULT_OK, result);
        }
    }
}
