/*
 * Empty event class whose type alone carries the signal to its receivers.
 */
package com.calvolia.umash.app.perihelion.events;

public class ActionShareSelectedEvent {
}
