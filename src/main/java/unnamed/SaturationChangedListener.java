/*
 * Saturation bar listener that sets the shared touched flag and stores the bar's reported int in
 * the shared color holder. TouchColorCommitListener posts that value when the finger lifts, so
 * dragging does not post a border color on every step.
 */
package unnamed;

import com.larswerkman.holocolorpicker.SaturationBar;

import bolts.Capture;

class SaturationChangedListener implements SaturationBar.OnSaturationChangedListener {


    final CustomColorDialogListener owner;
    final Capture touchedHolder;
    final Capture colorHolder;

    SaturationChangedListener (CustomColorDialogListener owner,
                                      Capture touchedHolder,
                                      Capture colorHolder) {
        this.owner = owner;
        this.touchedHolder = touchedHolder;
        this.colorHolder = colorHolder;
    }


    @Override
    public void onSaturationChanged(int saturation) {
        touchedHolder.set(true);
        colorHolder.set(saturation);
    }
}
