/*
 * Color wheel listener that writes the wheel's latest color into the Capture holder supplied by
 * CustomColorDialogListener on every change, without posting anything.
 */
package unnamed;

import com.larswerkman.holocolorpicker.ColorPicker;

import bolts.Capture;

class ColorChangedListener implements ColorPicker.OnColorChangedListener {
    final CustomColorDialogListener owner;
    final Capture colorHolder;

    ColorChangedListener (CustomColorDialogListener owner,
                                 Capture colorHolder) {
        this.owner = owner;
        this.colorHolder = colorHolder;
    }

    @Override
    public void onColorChanged(int color) {
        colorHolder.set(color);
    }
}
