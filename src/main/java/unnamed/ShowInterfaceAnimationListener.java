/*
 * Re-enables taps on the editor fragment's planet view when an animator reports its end. Start,
 * cancel and repeat do nothing, so only the end callback changes the planet.
 */
package unnamed;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.nineoldandroids.animation.Animator;

/**
 * When the planet has slid in, it takes taps again.
 */
public class ShowInterfaceAnimationListener implements Animator.AnimatorListener {

    final EditorFragment editorFragment;

    public ShowInterfaceAnimationListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The planet may be null; then the end of the animation changes nothing.
        if (editorFragment.planet != null) {
            editorFragment.planet.setEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
