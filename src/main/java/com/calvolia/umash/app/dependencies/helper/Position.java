package com.calvolia.umash.app.dependencies.helper;

/**
 * Where an entity sits in its parent's space.
 */
public class Position extends Vector2D {

    public Position() {
    }

    public Position(float x, float y) {
        super(x, y);
    }

    public Position(Position position) {
        super(position);
    }
}
