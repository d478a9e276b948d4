/*
 * Forwards each touch dispatched to the planet view to the press logic of the satellite buttons,
 * so the planet's spring goes to 1 on down and back to 0 on up or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calvolia.umash.app.dependencies.helper.MyImageView;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.facebook.rebound.Spring;

/**
 * Presses the planet's spring while a finger is on it.
 */
public class SatelliteDispatchTouchListener implements MyImageView.DispatchTouchEventListener {

    final EditorFragment editorFragment;
    final Spring spring;

    public SatelliteDispatchTouchListener(EditorFragment editorFragment, Spring spring) {
        this.editorFragment = editorFragment;
        this.spring = spring;
    }

    @Override
    public void onDispatchTouchEvent(View view, MotionEvent event) {
        SatelliteButtonTouchListener.press(spring, event);
    }
}
