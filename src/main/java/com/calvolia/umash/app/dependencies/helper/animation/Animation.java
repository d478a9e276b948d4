/*
 * Runs a set of AnimationJobs once per tick. Every add and remove is deferred to the start of the
 * next onTick, so the job list never changes while it is being iterated. Jobs that report complete
 * are queued for removal instead of being ticked, and active records whether any job remained
 * after the pending changes were applied.
 */
package com.calvolia.umash.app.dependencies.helper.animation;

import com.calvolia.umash.app.dependencies.interfaces.ITickable;

import java.util.ArrayList;
import java.util.List;

public class Animation implements ITickable {
    private List<AnimationJob> animationJobList;
    private List<AnimationJob> removeList;
    private List<AnimationJob> addList;
    private Boolean update;
    private Boolean active;

    public Animation() {
        animationJobList = new ArrayList<AnimationJob>();
        removeList = new ArrayList<AnimationJob>();
        addList = new ArrayList<AnimationJob>();
        update = false;
        active = false;
    }
    /**
     * Takes effect at the next tick; the same job added twice is ticked twice.
     */
    public void addAnimationJob(AnimationJob animationJob) {
        addList.add(animationJob);
        update = true;
    }
    public void removeAnimationJob(AnimationJob animationJob) {
        removeList.add(animationJob);
        update = true;
    }

    public void clearAllAnimationJobs(){
        removeList.addAll(animationJobList);
        // jobs added since the last tick go too
        removeList.addAll(addList);
        update = true;
    }

    public Boolean isActive() { return active;}

    public void onTick(float dt) {

        //Update the animation job list if needed.
        if (update) {
            animationJobList.addAll(addList);
            // Removal runs after addition, so a job both added and removed before this tick does
            // not survive, and removeAll drops every duplicate of a removed job.
            animationJobList.removeAll(removeList);
            addList.clear();
            removeList.clear();
            update = false;
        }

        //Check if animation job is running
        if (animationJobList.size() == 0) {
            active = false;
        }
        else {
            active = true;
        }

        for (AnimationJob aj : animationJobList) {
            if (aj.isComplete()) {
                // Queued rather than removed immediately, which keeps the loop free of concurrent
                // modification; the job leaves the list on the next tick.
                removeAnimationJob(aj);
                continue;
            }
            aj.onTick(dt);
        }
    }
}
