package com.calvolia.umash.app.perihelion.events.algorithmevents;

/**
 * Event broadcast to trigger the algorithm for collage generation
 */
public class CollageGenerationBeginEvent {}
