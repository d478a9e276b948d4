package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.aphelion.view.viewgroups.TouchRelativeLayout;

/**
 * Shows every touch on the viewer to its tap detector.
 */
public class TouchDispatchListener implements TouchRelativeLayout.DispatchTouchEventListener {

    final CollageViewerFragment fragment;
    final GestureDetector detector;

    public TouchDispatchListener(CollageViewerFragment fragment, GestureDetector detector) {
        this.fragment = fragment;
        this.detector = detector;
    }

    @Override
    public void onDispatchTouchEvent(View view, MotionEvent event) {
        detector.onTouchEvent(event);
    }
}
