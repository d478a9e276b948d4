/*
 * Fieldless event class; its type is the only information it carries.
 */
package com.calvolia.umash.app.perihelion.events;

public class ActionHelpSelectedEvent {
}
