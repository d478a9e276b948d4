/*
 * Empty event class with no data; receivers can react only to its type.
 */
package com.calvolia.umash.app.perihelion.events;

public class OnRefreshViewPagerAdapterEvent {
}
