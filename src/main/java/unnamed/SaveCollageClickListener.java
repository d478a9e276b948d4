package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.SaveCollageToDatabaseEvent;

/**
 * OK of "Save Current Collage?": stores the collage under the typed name and goes back to the
 * selection screen.
 */
public class SaveCollageClickListener implements View.OnClickListener {

    final Activity activity;
    final TextView nameView;
    final Dialog dialog;

    public SaveCollageClickListener(Activity activity, TextView nameView, Dialog dialog) {
        this.activity = activity;
        this.nameView = nameView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SaveCollageToDatabaseEvent event = new SaveCollageToDatabaseEvent();
        event.name = nameView.getText().toString();
        BusProvider.getInstance().post(event);
        CancelClickListener.leave(activity, dialog);
    }
}
