package com.calvolia.umash.app.dependencies.interfaces;

/**
 * Something an animation job can turn.
 */
public interface IAnimatable {
    void setmRotationDegrees(float mRotationDegrees);
}
