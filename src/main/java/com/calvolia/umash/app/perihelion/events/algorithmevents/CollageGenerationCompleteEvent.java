package com.calvolia.umash.app.perihelion.events.algorithmevents;

/**
 * Collage generation algorithm was successful
 */
public class CollageGenerationCompleteEvent {}
