package unnamed;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Shrinks a view while its spring is pressed: at value 1 the view is at 90 % of its size.
 */
public class ScaleSpringListener extends SimpleSpringListener {

    private final View view;

    public ScaleSpringListener(View view) {
        this.view = view;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float scale = 1f - (float) spring.getCurrentValue() * 0.1f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
