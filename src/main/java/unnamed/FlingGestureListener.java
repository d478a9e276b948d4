package unnamed;

import android.view.GestureDetector;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

/**
 * The viewer's fling detector: nothing feeds it events, so it takes no action.
 */
public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final CollageViewerFragment fragment;
    final Object target;

    public FlingGestureListener(CollageViewerFragment fragment, Object target) {
        this.fragment = fragment;
        this.target = target;
    }
}
