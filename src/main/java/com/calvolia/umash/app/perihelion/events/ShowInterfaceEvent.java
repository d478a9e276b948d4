package com.calvolia.umash.app.perihelion.events;

/**
 * Causes the interface to become visible
 */
public class ShowInterfaceEvent {

    /**
     * Public and mutable; holds the value passed to the constructor.
     */
    public boolean doAnimate;

    public ShowInterfaceEvent(boolean doAnimate) {
        this.doAnimate = doAnimate;
    }
}
