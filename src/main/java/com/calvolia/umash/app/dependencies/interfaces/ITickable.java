package com.calvolia.umash.app.dependencies.interfaces;

/**
 * Something that updates itself once per frame; dt is the time the frame stands for.
 */
public interface ITickable {
    void onTick(float dt);
}
