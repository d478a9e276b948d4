/*
 * Carries one int count that is not validated, so zero or negative values pass through.
 */
package com.calvolia.umash.app.perihelion.events;

public class NotifyPhotoAdd {

    public int count;

    public NotifyPhotoAdd(int count) {
        this.count = count;
    }
}
