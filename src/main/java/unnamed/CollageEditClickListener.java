/*
 * Handles the positive button of a dialog. It closes a softly held submenu and starts the photo
 * editor activity on a fixed collage file, expecting a result back.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.SubMenu;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.widgets.MyShareActionProvider;

import java.io.File;
import java.lang.ref.SoftReference;

public class CollageEditClickListener implements android.content.DialogInterface.OnClickListener{
    final MyShareActionProvider shareProvider;
    final SoftReference activityRef;
    final SoftReference menuRef;
    public CollageEditClickListener(MyShareActionProvider provider, SoftReference aRef, SoftReference mRef) {
        shareProvider = provider;
        activityRef = aRef;
        menuRef = mRef;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every other button falls through the switch without any action.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // If the activity has been collected, nothing happens, and the menu is not closed
                // either.
                if (activityRef.get()!= null) {
                    if (menuRef.get()!= null) {
                        ((SubMenu)menuRef.get()).close();
                    }
                    final UMashActivity activity = ((UMashActivity) activityRef.get());
                    Intent toFeather = new Intent(activity, FeatherActivity.class);
                    String dir;
                    try {
                        dir = activity.getExternalCacheDir().getAbsolutePath();
                    }
                    catch (NullPointerException n) {
                        dir = (Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"uMash");
                    }
                    File file = new File(dir);
                    String fileName = "uMashCollage.jpg";
                    Uri pathForFeather = Uri.fromFile(new File(file, fileName));
                    toFeather.setData(pathForFeather);
                    toFeather.putExtra("extra-api-key-secret", "YOUR_AVIARY_API_SECRET");
                    // The activity's result handler sees request code 1 when the editor returns.
                    activity.startActivityForResult(toFeather, 1);
                }
                break;
        }
    }
}
