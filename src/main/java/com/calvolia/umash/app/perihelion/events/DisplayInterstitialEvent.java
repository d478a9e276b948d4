/*
 * Empty event class with no fields, so only its type carries meaning.
 */
package com.calvolia.umash.app.perihelion.events;

public class DisplayInterstitialEvent {
}
