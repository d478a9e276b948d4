package com.calvolia.umash.app.perihelion.views;

import android.content.Context;
import android.view.View;

/**
 * The view the manual editor keeps a field of; nothing draws in it.
 */
public class TouchOrionView extends View {

    public TouchOrionView(Context context) {
        super(context);
    }
}
