/*
 * Holds an Android Configuration reference, assigned from the constructor argument, so no copy is
 * made.
 */
package com.calvolia.umash.app.perihelion.events;

import android.content.res.Configuration;

public class ConfigurationChangeEvent {

    public Configuration configuration;

    public ConfigurationChangeEvent(Configuration configuration) {
        this.configuration = configuration;
    }
}
