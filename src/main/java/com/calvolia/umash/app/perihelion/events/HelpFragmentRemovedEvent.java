package com.calvolia.umash.app.perihelion.events;

/**
 * An event fired when the help fragment is removed
 */
public class HelpFragmentRemovedEvent {
}
