/*
 * Stores the constructor's startIndex argument under the field name index.
 */
package com.calvolia.umash.app.perihelion.events;

public class SaveCurrentCollageStateEvent {

    public int index;

    public SaveCurrentCollageStateEvent(int startIndex) {
        index = startIndex;
    }
}
