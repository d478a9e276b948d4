/*
 * Empty event class that carries no data, so receivers can react only to its type.
 */
package com.calvolia.umash.app.perihelion.events;

public class ActionAddSelectedEvent {
}
