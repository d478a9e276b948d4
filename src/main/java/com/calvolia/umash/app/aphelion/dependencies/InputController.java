package com.calvolia.umash.app.aphelion.dependencies;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;
import com.calvolia.umash.app.dependencies.listeners.MoveGestureDetector;
import com.calvolia.umash.app.dependencies.listeners.RotateGestureDetector;

/**
 * Turns the touches on a view into gestures on the entities of a Screen. A finger that comes down
 * on a picture selects it (the top-most one under the finger); the gestures that follow (move,
 * pinch, rotate, fling, long press, taps) go to the selected entity, or to the screen's top entity
 * (the collage) when none is selected. A double tap that the selected entity marks for
 * deselection deselects it. Events are handled under the Screen's lock, which the render loop
 * also holds while it ticks.
 */
public class InputController implements MoveGestureDetector.OnMoveGestureListener,
        RotateGestureDetector.OnRotateGestureListener {

    private final Screen screen;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final MoveGestureDetector moveDetector;
    private final RotateGestureDetector rotateDetector;
    private Entity selected;

    public InputController(Context context, Screen screen) {
        this.screen = screen;
        Gestures gestures = new Gestures();
        gestureDetector = new GestureDetector(context, gestures);
        gestureDetector.setOnDoubleTapListener(gestures);
        scaleDetector = new ScaleGestureDetector(context, gestures);
        moveDetector = new MoveGestureDetector(context, this);
        rotateDetector = new RotateGestureDetector(context, this);
    }

    public boolean onInput(MotionEvent event) {
        synchronized (screen) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                Entity hit = findTouched(screen, new float[] {event.getX(), event.getY()});
                if (hit != null && hit.getParentZLevel() > 1 && hit != selected) {
                    deselectCurrentEntity();
                    selected = hit;
                    selected.setSelected(true);
                    selected.onSelected(event);
                }
            }
            scaleDetector.onTouchEvent(event);
            rotateDetector.onTouchEvent(event);
            moveDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    public void deselectCurrentEntity() {
        synchronized (screen) {
            if (selected != null) {
                selected.setSelected(false);
                selected.setMarkedForDeselection(false);
                selected = null;
            }
        }
    }

    /**
     * The selected entity, or else the screen's top-most child; null on an empty screen.
     */
    private Entity target() {
        if (selected != null) {
            return selected;
        }
        synchronized (screen.getChildren()) {
            return screen.getChildren().isEmpty() ? null : screen.getChildren().get(screen.getChildren().size() - 1);
        }
    }

    /**
     * The deepest selectable entity under a point given in the entity's parent space, later
     * children first since they are drawn on top.
     */
    private static Entity findTouched(Entity entity, float[] point) {
        float[] local = point.clone();
        entity.setRelativeTouchPoints(local);
        synchronized (entity.getChildren()) {
            for (int i = entity.getChildren().size() - 1; i >= 0; i--) {
                Entity hit = findTouched(entity.getChildren().get(i), local);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return entity.getSelectable() && entity.isTouching(local) ? entity : null;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        Entity target = target();
        return target != null && target.onMove(detector);
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        Entity target = target();
        return target != null && target.onRotate(detector);
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Entity target = target();
            return target != null && target.onScale(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Entity target = target();
            return target != null && target.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Entity target = target();
            return target != null && target.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Entity target = target();
            return target != null && target.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Entity target = target();
            if (target != null) {
                target.onLongPress(e);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Entity target = target();
            return target != null && target.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Entity target = target();
            boolean handled = target != null && target.onDoubleTap(e);
            if (target != null && target.isMarkedForDeselection()) {
                deselectCurrentEntity();
            }
            return handled;
        }
    }
}
