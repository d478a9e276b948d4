package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.calvolia.umash.app.perihelion.fragments.ManuelEditFragment;
import com.facebook.rebound.Spring;

/**
 * Presses the Done button's spring while a finger is on it; the touch goes on to the click.
 */
public class EditButtonTouchListener implements View.OnTouchListener {

    final ManuelEditFragment fragment;
    final Spring spring;
    final Button button;

    public EditButtonTouchListener(ManuelEditFragment fragment, Spring spring, Button button) {
        this.fragment = fragment;
        this.spring = spring;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SatelliteButtonTouchListener.press(spring, event);
        return false;
    }
}
