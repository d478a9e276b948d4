package unnamed;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Stores every wheel color change in colorHolder. Nothing is posted from here.
 */
class ColorChangedListener implements ColorPicker.OnColorChangedListener {
    final CustomColorDialogListener owner;
    final AsyncContext colorHolder;

    ColorChangedListener (CustomColorDialogListener owner,
                                 AsyncContext colorHolder) {
        this.owner = owner;
        this.colorHolder = colorHolder;
    }

    @Override
    public void onColorChanged(int color) {
        colorHolder.set(color);
    }
}
