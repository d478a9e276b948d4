/*
 * Takes an Intent at construction, while filename is a separate field that stays null until set.
 */
package com.calvolia.umash.app.perihelion.events;

import android.content.Intent;

public class SetShareIntentEvent {

    public Intent intent;
    public String filename;

    public SetShareIntentEvent(Intent intent) {
        this.intent = intent;
    }
}
