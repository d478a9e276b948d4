package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calvolia.umash.app.aphelion.view.viewgroups.TouchRelativeLayout;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * Shows every touch on the editor to its tap detector.
 */
public class EditorTouchDispatchListener implements TouchRelativeLayout.DispatchTouchEventListener {

    final EditorFragment editorFragment;
    final GestureDetector detector;

    public EditorTouchDispatchListener(EditorFragment editorFragment, GestureDetector detector) {
        this.editorFragment = editorFragment;
        this.detector = detector;
    }

    @Override
    public void onDispatchTouchEvent(View view, MotionEvent event) {
        detector.onTouchEvent(event);
    }
}
