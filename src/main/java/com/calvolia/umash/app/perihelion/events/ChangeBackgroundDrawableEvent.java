/*
 * Carries one BitmapDrawable in a public field, stored by the constructor without any null check.
 */
package com.calvolia.umash.app.perihelion.events;

import android.graphics.drawable.BitmapDrawable;

public class ChangeBackgroundDrawableEvent {

    public BitmapDrawable bitmapDrawable;

    public ChangeBackgroundDrawableEvent(BitmapDrawable bitmapDrawable) {
        this.bitmapDrawable = bitmapDrawable;
    }
}
