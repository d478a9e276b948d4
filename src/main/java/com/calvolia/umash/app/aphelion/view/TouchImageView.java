/*
 * Scales the whole view about the pinch focus through the view's scale and pivot properties. The
 * accumulated zoom is held in one field clamped to 1..4. Every touch reaches the scale detector
 * first, and the view keeps the touch for itself while zoomed or when more than one finger is
 * down.
 */
package com.calvolia.umash.app.aphelion.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that a pinch zooms (1 to 4 times, about the pinch's focus).
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each step multiplies the running zoom and then clamps it: from 3, a factor of
                // 1.5 gives 4.5, kept at 4; a factor of 0.2 gives 0.6, kept at 1.
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // With the short-circuit, ImageView's own click handling only sees single-finger touches
        // at zoom 1.
        return zoom > 1f || event.getPointerCount() > 1 || super.onTouchEvent(event);
    }

    public float getCurrentZoom() {
        return zoom;
    }

    /**
     * The point zoomed about, as a share of the view's width and height; the centre when not
     * zoomed.
     */
    public PointF getScrollPosition() {
        // The zero-size guard avoids dividing by zero before layout.
        if (zoom == 1f || getWidth() == 0 || getHeight() == 0) {
            return new PointF(0.5f, 0.5f);
        }
        // A pivot of (75, 450) on a 300 x 600 view gives (0.25, 0.75).
        return new PointF(getPivotX() / getWidth(), getPivotY() / getHeight());
    }

    /**
     * The pivot is left as it was. Because zoom is 1 again, getScrollPosition reports the centre.
     */
    public void resetZoom() {
        zoom = 1f;
        setScaleX(1f);
        setScaleY(1f);
    }
}
