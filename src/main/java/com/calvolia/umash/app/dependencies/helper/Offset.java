/*
 * A named Vector2D subtype for offsets that adds only constructors passing through to the zero,
 * coordinate and copy forms.
 */
package com.calvolia.umash.app.dependencies.helper;

public class Offset extends Vector2D {

    public Offset(Offset offset)  {
        super(offset);
    }

    public Offset() {
    }

    public Offset(float x, float y) {
        super(x, y);
    }
}
