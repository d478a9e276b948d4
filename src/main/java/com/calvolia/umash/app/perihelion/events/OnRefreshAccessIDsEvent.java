/*
 * Fieldless event class, so its type is the entire message.
 */
package com.calvolia.umash.app.perihelion.events;

public class OnRefreshAccessIDsEvent {
}
