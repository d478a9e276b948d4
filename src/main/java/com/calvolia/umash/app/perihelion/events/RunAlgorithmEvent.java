package com.calvolia.umash.app.perihelion.events;

/**
 * Fired when the algorithm should be started
 */
public class RunAlgorithmEvent {


}
