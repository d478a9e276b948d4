package com.calvolia.umash.app.perihelion.events.algorithmevents;

import com.calvolia.umash.app.mashAlgorithm.PicDummy;

import java.util.ArrayList;

/**
 * Collage generation algorithm is now complete.
 * Carries the generated data to the views which will be updated
 */
public class CollageGeneratedEvent {

    public ArrayList<PicDummy> collageData;
    /**
     * When true, receivers should refresh their views from collageData. The list is stored by
     * reference, not copied.
     */
    public boolean doRefresh;

    public CollageGeneratedEvent(ArrayList<PicDummy> collageData, boolean doRefresh) {
        this.collageData = collageData;
        this.doRefresh = doRefresh;
    }
}
