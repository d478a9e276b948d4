package com.calvolia.umash.app.aphelion.view.showcaseview.targets;

import android.graphics.Point;

import unnamed.NoPointTarget;

/**
 * Where on the screen a showcase points.
 */
public interface Target {

    /**
     * A target with no place on the screen.
     */
    Target NONE = new NoPointTarget();

    Point getPoint();
}
