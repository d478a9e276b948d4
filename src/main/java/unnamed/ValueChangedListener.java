package unnamed;

import com.larswerkman.holocolorpicker.ValueBar;

class ValueChangedListener implements ValueBar.OnValueChangedListener {

    final CustomColorDialogListener owner;
    final AsyncContext touchedHolder;
    final AsyncContext colorHolder;

    ValueChangedListener (CustomColorDialogListener owner,
                                 AsyncContext touchedHolder,
                                 AsyncContext colorHolder) {
        this.owner = owner;
        this.touchedHolder = touchedHolder;
        this.colorHolder = colorHolder;
    }


    /**
     * Marks a pending change and stores the bar's color. It is posted when the touch on a bar
     * layout is released.
     */
    @Override
    public void onValueChanged(int value) {
        touchedHolder.set(true);
        colorHolder.set(value);
    }
}
