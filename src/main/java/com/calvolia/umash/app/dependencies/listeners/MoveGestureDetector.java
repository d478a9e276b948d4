package com.calvolia.umash.app.dependencies.listeners;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus of all fingers on the screen (their average point) and reports each move of
 * it: how far it went and in how many milliseconds.
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);
    }

    private final OnMoveGestureListener listener;
    private final PointF focusDelta = new PointF();
    private PointF lastFocus;
    private long lastTime;
    private float timeDelta;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        PointF focus = focus(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (lastFocus == null) {
                    break;
                }
                focusDelta.set(focus.x - lastFocus.x, focus.y - lastFocus.y);
                timeDelta = Math.max(1, event.getEventTime() - lastTime);
                lastFocus = focus;
                lastTime = event.getEventTime();
                return listener.onMove(this);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastFocus = null;
                return false;
            default:
                break;
        }
        // A finger that comes or goes moves the focus without a drag: start again from there.
        lastFocus = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? focusWithout(event, event.getActionIndex()) : focus;
        lastTime = event.getEventTime();
        return false;
    }

    private static PointF focus(MotionEvent event) {
        return focusWithout(event, -1);
    }

    private static PointF focusWithout(MotionEvent event, int leaving) {
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != leaving) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        return new PointF(x / count, y / count);
    }

    public PointF getFocusDelta() {
        return focusDelta;
    }

    /**
     * Milliseconds between the last two moves, at least 1.
     */
    public float getTimeDelta() {
        return timeDelta;
    }
}
