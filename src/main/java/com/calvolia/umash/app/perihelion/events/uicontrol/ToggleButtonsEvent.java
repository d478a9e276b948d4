package com.calvolia.umash.app.perihelion.events.uicontrol;

/**
 * Indicates that the enabled state of certain buttons should be toggled
 */
public class ToggleButtonsEvent {

    /**
     * True enables the affected buttons and false disables them. Each subscriber decides which
     * buttons that covers.
     */
    public boolean isEnabled;

    public ToggleButtonsEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
