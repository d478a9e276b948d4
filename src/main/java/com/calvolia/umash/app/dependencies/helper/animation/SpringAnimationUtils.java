/*
 * Builds rebound springs whose listener drives a view, one for scale and one for vertical
 * movement. Each call creates its own SpringSystem. A new spring rests until the caller sets an
 * end value, so nothing moves until then.
 */
package com.calvolia.umash.app.dependencies.helper.animation;

import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import unnamed.ScaleSpringListener;
import unnamed.VerticalMoveSpringListener;

public class SpringAnimationUtils {

    /**
     * Higher tension makes the spring faster, and higher friction damps its overshoot.
     */
    public static Spring attachOnClickSpring(View view, double tension, double friction) {
        Spring scale = SpringSystem.create()
                .createSpring();
        scale.addListener(new ScaleSpringListener(view));
        scale.setSpringConfig(new SpringConfig(tension, friction));
        return scale;
    }

    /**
     * Configured in the same way as the click spring, but with a listener for vertical movement.
     */
    public static Spring attachOnMoveVerticalSpring(View view, double tension, double friction) {
        Spring translate = SpringSystem.create()
                .createSpring();
        translate.addListener(new VerticalMoveSpringListener(view));
        translate.setSpringConfig(new SpringConfig(tension, friction));
        return translate;
    }
}
