package com.calvolia.umash.app.perihelion.events.algorithmevents;

/**
 * Collage generation algorithm was started, but was cancelled
 */
public class CollageGenerationCancelledEvent {}
