/*
 * Single-tap handler for the editor that either closes the open bottom menu or slides the planet
 * holder out or in. The slide direction alternates through slideTechnique. The "animating"/"done"
 * tag on touchRelativeLayout, together with the running animator, turns a tap during an animation
 * into a mark-done instead of a new toggle.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

public class PlanetMenuGestureListener extends GestureDetector.SimpleOnGestureListener {

    final EditorFragment editorFragment;

    /**
     * The last slide played; it starts as SlideInUp, so the first toggle picks SlideOutDown.
     */
    private Techniques slideTechnique = Techniques.SlideInUp;
    private YoYo.YoYoString animator;

    public PlanetMenuGestureListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (editorFragment.bottomMenu.isOpen()) {
            editorFragment.bottomMenu.close(true);
            if (editorFragment.touchRelativeLayout.getTag().equals("animating"))
                editorFragment.touchRelativeLayout.setTag("done");
        }
        else if (editorFragment.planetHolder != null && editorFragment.planetHolder.isEnabled()) {
            // A tap while the previous slide still runs, or while the layout is tagged animating,
            // only retags it done and leaves the direction unchanged.
            if ((animator != null && animator.isRunning()) || editorFragment.touchRelativeLayout.getTag().equals("animating")) {
                editorFragment.touchRelativeLayout.setTag("done");
            }
            else {
                if (slideTechnique.equals(Techniques.SlideOutDown)) {
                    // The planet is enabled as the holder slides back in and disabled as it slides
                    // out.
                    editorFragment.planet.setEnabled(true);
                    slideTechnique = Techniques.SlideInUp;
                }
                else {
                    editorFragment.planet.setEnabled(false);
                    slideTechnique=Techniques.SlideOutDown;
                }
                animator = YoYo.with(slideTechnique)
                        .duration(500)
                        .playOn(editorFragment.planetHolder);
            }
        }
        // Always consumes the tap, even when neither branch applies.
        return true;
    }
}
