package com.calvolia.umash.app.perihelion.events;

/**
 * A simple event fired in order to enable the menu icons in the ActionBar
 */
public class EnableActionBarMenuEvent {
}
