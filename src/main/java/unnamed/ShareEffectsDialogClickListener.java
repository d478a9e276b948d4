/*
 * Answers the save-to-device dialog for the editor's current page. Either answer renders the page
 * as a bitmap, saves it through the activity, builds a file Uri from the returned name in the
 * files directory and sets the saving flag. Yes opens the effects editor on that Uri with request
 * code 1; No calls onActivityResult directly with code 1, RESULT_OK and the Uri, so both routes
 * end in one handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.calvolia.umash.app.perihelion.UMashPerihelionActivity;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

import java.io.File;

/**
 * Saving the page on screen to the device: Yes first opens it in the effects editor, whose result
 * the activity then saves; No saves it as it is, through the same path.
 */
public class ShareEffectsDialogClickListener implements DialogInterface.OnClickListener {

    final EditorFragment editorFragment;
    final java.lang.ref.SoftReference<Context> context;

    public ShareEffectsDialogClickListener(EditorFragment editorFragment, java.lang.ref.SoftReference<Context> context) {
        this.editorFragment = editorFragment;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UMashPerihelionActivity activity = (UMashPerihelionActivity) context.get();
        // The context is held softly: a collected activity, or a neutral button, ends the tap with
        // nothing done.
        if (activity == null || (which != DialogInterface.BUTTON_POSITIVE && which != DialogInterface.BUTTON_NEGATIVE)) {
            return;
        }
        CollageNest nest = editorFragment.collageNest;
        // The pager item is reduced modulo the real page count: item 7 with 3 real pages gives
        // page 1.
        int page = editorFragment.viewPager3D.getCurrentItem() % nest.getRealCount();
        String name = UMashPerihelionActivity.saveBitmap(activity, nest.getCollageAsBitmap(page, CollageNest.ABSOLUTE_RETURN));
        Uri image = Uri.fromFile(new File(activity.getFilesDir(), name));
        activity.isSavingToDevice = true;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivityForResult(new Intent(activity, FeatherActivity.class).setData(image), 1);
        } else {
            activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(image));
        }
    }
}
