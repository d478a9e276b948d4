package com.calvolia.umash.app.perihelion.events;

/**
 * Causes the interface to become hidden
 */
public class HideInterfaceEvent {

    /**
     * Public and mutable; subscribers read it directly from the event.
     */
    public boolean doAnimate;

    public HideInterfaceEvent(boolean doAnimate) {
        this.doAnimate = doAnimate;
    }
}
