/*
 * Carries a single count of removed photos, with no validation of its value.
 */
package com.calvolia.umash.app.perihelion.events;

public class OnPhotosRemovedEvent {

    public int count;

    public OnPhotosRemovedEvent(int count) {
        this.count = count;
    }
}
