/*
 * Couples a payload of type E with a flag that reports whether it is ready.
 */
package com.calvolia.umash.app.aphelion.dependencies.interfaces;

public interface AsyncDataEntity<E> {

	public E getAsyncData();
	
	public boolean isDataReady();
	
}
