package com.calvolia.umash.app.perihelion.events.algorithmevents;

/**
 * Broadcast to indicate collage generation has progressed far enough
 */
public class CollageProgressedEnoughEvent {}
