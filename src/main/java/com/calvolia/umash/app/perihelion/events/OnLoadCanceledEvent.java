/*
 * Empty event; Picture subscribes to it and cancels its pending fetch task.
 */
package com.calvolia.umash.app.perihelion.events;

public class OnLoadCanceledEvent {
}
