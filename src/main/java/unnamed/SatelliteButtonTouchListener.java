package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.facebook.rebound.Spring;

/**
 * Presses a satellite button's spring while a finger is on it; the touch goes on to the click.
 */
public class SatelliteButtonTouchListener implements View.OnTouchListener {

    final EditorFragment editorFragment;
    final Spring spring;
    final ImageButton button;

    public SatelliteButtonTouchListener(EditorFragment editorFragment, Spring spring, ImageButton button) {
        this.editorFragment = editorFragment;
        this.spring = spring;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        press(spring, event);
        return false;
    }

    /**
     * The press a touch gives a button's spring: down while the finger is on it, back when it
     * lifts.
     */
    static void press(Spring spring, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                spring.setEndValue(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                spring.setEndValue(0);
                break;
            default:
                break;
        }
    }
}
