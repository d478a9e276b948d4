/*
 * Callback that receives the object, of type E, whose state changed.
 */
package com.calvolia.umash.app.aphelion.dependencies.listeners;

public interface ObjectStateChangeListener<E> {
	public void onStateChange(E object);
}
