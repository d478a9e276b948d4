/*
 * Lets one outside listener see each touch event that reaches this layout before the normal
 * dispatch to its children runs. The listener cannot consume or change the event's outcome,
 * because the result of super.dispatchTouchEvent is returned whatever the listener does.
 */
package com.calvolia.umash.app.aphelion.view.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows every touch to a listener before handing it to its children as
 * usual.
 */
public class TouchRelativeLayout extends RelativeLayout {

    public interface DispatchTouchEventListener {
        void onDispatchTouchEvent(View view, MotionEvent event);
    }

    private DispatchTouchEventListener dispatchTouchEventListener;

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchTouchEventListener != null) {
            dispatchTouchEventListener.onDispatchTouchEvent(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only one listener is kept, so a new one replaces the old, and passing null stops the
     * notifications.
     */
    public void setOnDispatchTouchEventListener(DispatchTouchEventListener listener) {
        dispatchTouchEventListener = listener;
    }
}
