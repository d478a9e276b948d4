/*
 * Carries a list of Picture entities. The artificial flag starts false and the constructor never
 * sets it, so senders must assign it afterwards.
 */
package com.calvolia.umash.app.perihelion.events;

import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;

import java.util.ArrayList;

public class OnPhotoLoadCompleteEvent {

    public ArrayList<Picture> pictures;

    public boolean artificial = false;

    public OnPhotoLoadCompleteEvent(ArrayList<Picture> pictures){

        this.pictures = pictures;
    }
}
