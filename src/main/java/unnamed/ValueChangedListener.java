/*
 * Value bar listener that, like SaturationChangedListener, sets the shared touched flag and stores
 * the reported int in the shared holder, leaving TouchColorCommitListener to post it on finger
 * release.
 */
package unnamed;

import com.larswerkman.holocolorpicker.ValueBar;

import bolts.Capture;

class ValueChangedListener implements ValueBar.OnValueChangedListener {

    final CustomColorDialogListener owner;
    final Capture touchedHolder;
    final Capture colorHolder;

    ValueChangedListener (CustomColorDialogListener owner,
                                 Capture touchedHolder,
                                 Capture colorHolder) {
        this.owner = owner;
        this.touchedHolder = touchedHolder;
        this.colorHolder = colorHolder;
    }


    @Override
    public void onValueChanged(int value) {
        touchedHolder.set(true);
        colorHolder.set(value);
    }
}
