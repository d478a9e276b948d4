/*
 * Carries one unvalidated int count, mirroring NotifyPhotoAdd, for photo removal.
 */
package com.calvolia.umash.app.perihelion.events;

public class NotifyPhotoRemove {

    public int count;

    public NotifyPhotoRemove(int count) {
        this.count = count;
    }
}
