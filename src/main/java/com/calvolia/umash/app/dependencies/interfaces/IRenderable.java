package com.calvolia.umash.app.dependencies.interfaces;

import android.graphics.Canvas;

/**
 * Something that draws itself on a canvas.
 */
public interface IRenderable {
    void render(Canvas canvas);
}
