/*
 * Declares a single check that reports whether the data an object depends on is ready.
 */
package com.calvolia.umash.app.aphelion.dependencies.interfaces;

public interface AsyncDataDependentEntity {

	public boolean isDataReady();

}
