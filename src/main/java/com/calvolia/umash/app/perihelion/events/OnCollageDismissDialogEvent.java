/*
 * Empty event class, so receivers learn only that it was sent.
 */
package com.calvolia.umash.app.perihelion.events;

public class OnCollageDismissDialogEvent {
}
