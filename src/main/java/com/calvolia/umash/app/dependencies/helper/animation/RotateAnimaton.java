/*
 * Turns an entity one degree per tick whatever dt is, and never marks itself complete.
 */
package com.calvolia.umash.app.dependencies.helper.animation;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;

public class RotateAnimaton extends AnimationJob {
    Entity entity;

    public RotateAnimaton(Entity entity) {
        super(entity);
        this.entity = entity;
    }

    public void onTick(float dt) {
        entity.setmRotationDegrees(entity.getmRotationDegrees() + 1);
    }

}
