package unnamed;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Moves a view down by its spring's value, in pixels.
 */
public class VerticalMoveSpringListener extends SimpleSpringListener {

    private final View view;

    public VerticalMoveSpringListener(View view) {
        this.view = view;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        view.setTranslationY((float) spring.getCurrentValue());
    }
}
