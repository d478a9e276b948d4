/*
 * Glides an entity by its velocity and damps that velocity by 10% each tick until it stops.
 */
package com.calvolia.umash.app.dependencies.helper.animation;

import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;

public class SmoothTranslationAnimation extends AnimationJob {
    Entity entity;

    public SmoothTranslationAnimation(Entity entity) {
        super(entity);
        this.entity = entity;
    }

    public void onTick(float dt) {
        // Does nothing once the speed is at or below 0.01, but the job is never marked complete.
        if (entity.getVelocity().magnitude() > 0.01f) {
            float dx = entity.getVelocity().getX() * dt;
            float dy = entity.getVelocity().getY() * dt;
            entity.getPosition().updateDxDy(dx, dy);
            // Coordinates are truncated toward zero, so a step under one unit does not move a
            // positive coordinate: 5 + 0.5 stays 5.
            entity.getPosition().setX((int)entity.getPosition().getX());
            entity.getPosition().setY((int)entity.getPosition().getY());
            // Collages get their translation rule applied after each move.
            if (entity instanceof Collage) {
                ((Collage) entity).translationControl();
            }

            // For a speed of 10, it drops to 10 × 0.9^n and falls under 0.01 after 66 ticks, then
            // snaps to zero.
            entity.getVelocity().update(entity.getVelocity().getX() * 0.9f, entity.getVelocity().getY() * 0.9f);

            if (entity.getVelocity().magnitude() < 0.01f) {
                entity.getVelocity().update(0, 0);
            }
        }
    }

}
