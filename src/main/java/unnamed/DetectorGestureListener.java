/*
 * Turns a tap on the viewer into showing or hiding its button panel. The panel's state is kept as
 * a string tag on the panel itself, and each tap flips it and plays a 400 ms slide.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * A tap on the viewer shows or hides its button panel (the panel's "visible" tag says which).
 */
public class DetectorGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The key under which the panel's state tag is stored; both the read and the writes use it.
     */
    private static final int KEY_PANEL_STATE = 2131755059;

    final CollageViewerFragment fragment;

    public DetectorGestureListener(CollageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event is what makes the gesture detector go on to report the single
        // tap.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View panel = fragment.buttonPanel;
        // With no photos in the collage the tap is left unhandled and the panel is not touched.
        if (fragment.getSaveCollageNestReference().getNumberOfPhotosInCollage() == 0) {
            return false;
        }
        // Any tag other than "visible", including none at all, counts as hidden, so the first tap
        // shows the panel.
        if ("visible".equals(panel.getTag(KEY_PANEL_STATE))) {
            panel.setTag(KEY_PANEL_STATE, "hidden");
            YoYo.with(Techniques.SlideOutDown).duration(400).playOn(panel);
            panel.setEnabled(false);
        } else {
            panel.setTag(KEY_PANEL_STATE, "visible");
            // The hide path never resets visibility, so the panel is made visible again before it
            // slides in.
            panel.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp).duration(400).playOn(panel);
            panel.setEnabled(true);
        }
        return true;
    }
}
