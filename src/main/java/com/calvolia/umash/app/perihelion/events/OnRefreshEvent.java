package com.calvolia.umash.app.perihelion.events;

/**
 * Fired to refresh the collage
 */
public class OnRefreshEvent {

    /**
     * The value passed in is stored directly and can be changed later.
     */
    public boolean reloadPhotos;

    public OnRefreshEvent(boolean reloadPhotos ){

        this.reloadPhotos = reloadPhotos;
    }
}
