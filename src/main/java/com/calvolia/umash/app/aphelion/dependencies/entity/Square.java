/*
 * Square draws a green rectangle with a blue circle at its centre. Move gestures shift its
 * position directly, rotate and scale gestures change its rotation and scale, and it turns about
 * the Y axis on every tick. Each square holds a brother square, and markCenterPoint uses that link
 * to set position indicators on both squares.
 */
package com.calvolia.umash.app.aphelion.dependencies.entity;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calvolia.umash.app.aphelion.dependencies.rendering.Colors;
import com.calvolia.umash.app.dependencies.helper.Position;
import com.calvolia.umash.app.dependencies.listeners.MoveGestureDetector;
import com.calvolia.umash.app.dependencies.listeners.RotateGestureDetector;

public class Square extends Entity {

    /**
     * These three values are arbitrary but distinct, and serve only as tags that are compared
     * against positionIndicator.
     */
    public static int POSITION_LEFT = 982734;
    public static int POSITION_RIGHT = 17246342;
    public static int POSITION_CENTER = -123523;

    private float[] flt = new float[2];

    private Position centerPoint;

    private int positionIndicator;

    // a sort of pointer to the previous or successor
    private Square brother;

    public Square(){
        dimension.setSize(500,500);
        centerPoint = new Position();
        brother = null;
    }

    public int getPositionIndicator() {
        return positionIndicator;
    }

    @Override
    protected boolean isTouchingComplete(float[] pts) {
        return true;
    }

    /**
     * setBrother must be called first, because this dereferences brother. It records the current
     * position as the centre and labels this square as centre and its brother as left.
     */
    public void markCenterPoint(){

        centerPoint.update(this.position.getX(),this.position.getY());
        positionIndicator = POSITION_CENTER;
        brother.setPositionIndicator(POSITION_LEFT);

    }

    @Override
    public boolean onDoubleTap(MotionEvent detector) {
        if (isSelected()) {
            this.setMarkedForDeselection(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMove(MoveGestureDetector d) {
        PointF focusDelta = d.getFocusDelta();
        float focusX = focusDelta.x;
        float focusY = focusDelta.y;

        // Unlike Picture, the raw delta is added to position with no division by scale.
        this.position.setX(focusX + position.getX());
        this.position.setY(focusY + position.getY());

        return true;
    }

    @Override
    protected void onRenderComplete(Canvas renderer) {

        renderer.drawRect(0f,0f,dimension.getWidth(),dimension.getHeight(), Colors.GREEN);

        // draw center point as a circle
        renderer.drawCircle(dimension.getWidth() / 2, dimension.getHeight() / 2, dimension.getWidth() / 4, Colors.BLUE);
    }

    @Override
    public boolean onRotate(RotateGestureDetector d) {

        // The delta is subtracted, so the square turns opposite to the detector's reported
        // direction.
        setmRotationDegrees(getmRotationDegrees() - d.getRotationDegreesDelta());

        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector d) {

        setmScaleFactor(getmScaleFactor() * d.getScaleFactor());

        return true;
    }

    @Override
    protected void onTickComplete(float timeElapsed) {

        // The square turns one degree about the Y axis per unit of timeElapsed.
        setmRotationYDegrees(getmRotationYDegrees() + 1 * timeElapsed);
    }

    public void setBrother(Square brother) {
        this.brother = brother;
    }

    public void setPositionIndicator(int positionIndicator) {
        this.positionIndicator = positionIndicator;
    }
}
