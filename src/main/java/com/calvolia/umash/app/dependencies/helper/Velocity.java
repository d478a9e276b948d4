package com.calvolia.umash.app.dependencies.helper;

/**
 * How fast an entity moves, in units per unit of tick time.
 */
public class Velocity extends Vector2D {
}
