/*
 * Pairs an index with an applicantID, and the constructor takes them in that order.
 */
package com.calvolia.umash.app.perihelion.events;

public class FlushCollageEvent {

    public int index;
    public int applicantID;

    public FlushCollageEvent(int index, int applicantID){

        this.index = index;
        this.applicantID = applicantID;
    }
}
