package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calvolia.umash.app.aphelion.view.viewgroups.TouchRelativeLayout;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import bolts.Capture;

/**
 * Opens a color picker dialog whose choices reach the editor as ChangeBorderColorEvent posts.
 */
public class CustomColorDialogListener implements View.OnClickListener {

    final EditorFragment editorFragment;

    public CustomColorDialogListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onClick (View v) {

        // Define the dialog
        final Dialog dialog = new Dialog(editorFragment.getActivity());
        dialog.setContentView(R.layout.dialog_set_color);
        dialog.setTitle("Custom Color");
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation1);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_material);

        // Set all view references, customize them if necessary for touch events
        ColorPicker colorPicker = (ColorPicker) dialog.findViewById(R.id.dc_color_picker);
        SaturationBar saturationBar = (SaturationBar) dialog.findViewById(R.id.dc_bar_saturation);
        TouchRelativeLayout saturationBarLayout =
                (TouchRelativeLayout) dialog.findViewById(R.id.dc_layout_saturation);
        ValueBar valueBar = (ValueBar) dialog.findViewById(R.id.dc_bar_value);
        TouchRelativeLayout valueBarLayout =
                (TouchRelativeLayout) dialog.findViewById(R.id.dc_layout_value);
        colorPicker.addSaturationBar(saturationBar);
        colorPicker.addValueBar(valueBar);

        // Set a listener for when the color picker changes color.
        // Set one for the value and saturation bars, also use the mechanism
        // for onDispatchTouchEvent so that the border color is posted
        // once the touch on a bar is released
        colorPicker.setOldCenterColor(colorPicker.getColor());
        // The starting color is recorded as the old center but is not drawn.
        colorPicker.setShowOldCenterColor(false);
        // intHolder only receives wheel colors. Posting from the wheel happens in
        // ColorSelectedListener.
        Capture<Integer> intHolder = new Capture(0);
        colorPicker.setOnColorChangedListener(new ColorChangedListener(this, intHolder));
        colorPicker.setOnColorSelectedListener(new ColorSelectedListener(this));
        // boolHolder and intHolder2 are shared by both bars and the touch listener. A bar change
        // sets the flag and stores the value, and lifting a finger on either bar layout posts it
        // once.
        Capture<Boolean> boolHolder = new Capture(false);
        Capture<Integer> intHolder2 = new Capture(0);
        saturationBar.setOnSaturationChangedListener(new SaturationChangedListener(this, boolHolder, intHolder2));
        valueBar.setOnValueChangedListener(new ValueChangedListener(this, boolHolder, intHolder2));
        // One listener instance serves both bar layouts, so each sees the same pending flag and
        // value.
        TouchColorCommitListener listener = new TouchColorCommitListener(this, boolHolder, intHolder2);
        valueBarLayout.setOnDispatchTouchEventListener(listener);
        saturationBarLayout.setOnDispatchTouchEventListener(listener);

        // Show the dialog
        dialog.show();
    }
}
