/*
 * Holds fixed style values for a tutorial: a font asset path, white text on black, text size 25
 * and animation duration 250.
 */
package com.calvolia.umash.app.perihelion.fragments;

import android.graphics.Color;

/**
 * Style values for a custom tutorial
 */
public class MyTutorialBuilder {

    private static String font = "fonts/roboto_light.ttf";
    private static int textColor = Color.WHITE;
    private static int backgroundColor = Color.BLACK;
    private static int textSize = 25;
    private static long animationDuration = 250;
}
