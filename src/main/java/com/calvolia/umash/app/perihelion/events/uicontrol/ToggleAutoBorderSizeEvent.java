package com.calvolia.umash.app.perihelion.events.uicontrol;

/**
 * Broadcast to inform all views of the new user state for auto border selection
 */
public class ToggleAutoBorderSizeEvent {

    public boolean useAuto;

    /**
     * Border size used when useAuto is false. It is sent in either state.
     */
    public int manualTargetSize;

    public ToggleAutoBorderSizeEvent(boolean useAuto, int manualTargetSize) {
        this.useAuto = useAuto;
        this.manualTargetSize = manualTargetSize;
    }
}
