package com.calvolia.umash.app.perihelion.events.uicontrol;

/**
 * Broadcast event when the borders should be updated
 */
public class UpdateBordersEvent {}
