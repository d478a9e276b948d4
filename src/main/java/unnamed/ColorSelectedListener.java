/*
 * Color wheel listener that posts a ChangeBorderColorEvent as soon as the picker reports a
 * selected color, wrapping the int in a MyPaint. Unlike the bar listeners, it does not wait for a
 * touch release.
 */
package unnamed;

import com.calvolia.umash.app.aphelion.dependencies.other.MyPaint;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.ChangeBorderColorEvent;
import com.larswerkman.holocolorpicker.ColorPicker;

class ColorSelectedListener implements ColorPicker.OnColorSelectedListener {
    final CustomColorDialogListener owner;


    ColorSelectedListener (CustomColorDialogListener owner) {
        this.owner = owner;
    }
    @Override
    public void onColorSelected(int color) {
        BusProvider.getInstance()
                .post(new ChangeBorderColorEvent(new MyPaint(color)));
    }
}
