package com.calvolia.umash.app.dependencies.helper.animation;

import com.calvolia.umash.app.dependencies.interfaces.IAnimatable;

/**
 * Base for one unit of per-tick work on an IAnimatable. Animation ticks a job until its complete
 * flag is true and then drops it.
 */
public abstract class AnimationJob {

    private Boolean complete;
    protected IAnimatable animatable;

    public AnimationJob(IAnimatable animatable) {
        this.animatable = animatable;
        this.complete = false;
    }

    public abstract void onTick(float dt);
    public Boolean isComplete() {
        return complete;
    }
    /**
     * Must not be set to null, because Animation unboxes the flag in its loop.
     */
    public void setComplete(Boolean complete) {
        this.complete = complete;
    }
}
