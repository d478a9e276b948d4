package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calvolia.umash.app.aphelion.view.viewgroups.TouchRelativeLayout;

/**
 * Shows every touch on a layout (the viewer's, the editor's) to its tap detector.
 */
public class TouchDispatchListener implements TouchRelativeLayout.DispatchTouchEventListener {

    final GestureDetector detector;

    public TouchDispatchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onDispatchTouchEvent(View view, MotionEvent event) {
        detector.onTouchEvent(event);
    }
}
