/*
 * An ImageView that reports every touch event to an optional listener before handling it normally.
 * The listener only observes the event; it cannot consume it, and the view's normal result is what
 * gets returned.
 */
package com.calvolia.umash.app.dependencies.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class MyImageView extends ImageView {
    private DispatchTouchEventListener dispatchTouchEventListener;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no listener set, touches behave exactly as in a plain ImageView.
        if (dispatchTouchEventListener != null) {
            dispatchTouchEventListener.onDispatchTouchEvent(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnDispatchTouchEventListener(DispatchTouchEventListener listener) {
        // Passing null detaches the current listener.
        dispatchTouchEventListener = listener;
    }

    public interface DispatchTouchEventListener {
        public void onDispatchTouchEvent(View view, MotionEvent event);
    }
}
