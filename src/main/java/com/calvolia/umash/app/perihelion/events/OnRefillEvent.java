/*
 * Carries one doDismiss flag, set at construction but still publicly writable afterwards.
 */
package com.calvolia.umash.app.perihelion.events;

public class OnRefillEvent {

    public boolean doDismiss;

    public OnRefillEvent(boolean doDismiss) {
        this.doDismiss = doDismiss;
    }
}
