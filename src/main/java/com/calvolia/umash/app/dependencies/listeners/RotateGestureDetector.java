/*
 * Turns multi-touch events into rotation steps. Each move with two or more fingers measures the
 * angle of the line from pointer 0 to pointer 1 and reports the change since the previous event. A
 * lifting finger, or fewer than two fingers, clears the stored angle, so the next move sets a new
 * baseline instead of reporting a jump.
 */
package com.calvolia.umash.app.dependencies.listeners;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the line between the first two fingers and reports each turn of it, in degrees
 * (positive for a counter-clockwise turn on the screen).
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);
    }

    private final OnRotateGestureListener listener;
    private float lastAngle = Float.NaN;
    private float rotationDegreesDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2 || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                || event.getActionMasked() == MotionEvent.ACTION_UP) {
            lastAngle = Float.NaN;
            return false;
        }
        // The y difference is first minus second because screen y grows downward. Pointer 1
        // straight to the right of pointer 0 gives 0 degrees, and straight above it gives 90.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(1) - event.getX(0)));
        boolean handled = false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastAngle)) {
            rotationDegreesDelta = angle - lastAngle;
            handled = listener.onRotate(this);
        }
        lastAngle = angle;
        return handled;
    }

    public float getRotationDegreesDelta() {
        return rotationDegreesDelta;
    }
}
