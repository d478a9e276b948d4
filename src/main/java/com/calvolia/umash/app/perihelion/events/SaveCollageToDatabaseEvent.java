/*
 * Has no constructor, so name stays null until a sender assigns it directly.
 */
package com.calvolia.umash.app.perihelion.events;

public class SaveCollageToDatabaseEvent {

    public String name;
}
