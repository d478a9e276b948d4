/*
 * Screen is a non-selectable entity fixed at the origin; its 1x1 starting size is replaced by the
 * canvas size on every render, so it follows the drawing surface.
 */
package com.calvolia.umash.app.aphelion.dependencies.entity;

import android.graphics.Canvas;

/**
 * A representation for the screen of the device
 */
public class Screen extends Entity{

    public Screen() {
        selectable = false;
        this.position.update(0f,0f);
        this.dimension.setSize(1,1);
    }

    @Override
    protected boolean isTouchingComplete(float[] pts) {
        // Always returns false, so no points are reported as touching the screen.
        return false;
    }

    @Override
    protected void onRenderComplete(Canvas renderer) {
        this.dimension.setSize(renderer.getWidth(), renderer.getHeight());
    }

    @Override
    protected void onTickComplete(float timeElapsed) {

    }

}
