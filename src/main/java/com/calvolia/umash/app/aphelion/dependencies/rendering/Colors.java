/*
 * Shared Paint objects, one per colour, built once when the class loads and used by drawing code
 * across the app. THICK_WHITE uses the thick paint variant, and GREYISH is parsed from a hex
 * string. All fields are public, static and reassignable.
 */
package com.calvolia.umash.app.aphelion.dependencies.rendering;

import android.graphics.Color;
import android.graphics.Paint;

import com.calvolia.umash.app.aphelion.dependencies.other.MyPaint;
import com.calvolia.umash.app.aphelion.dependencies.other.MyThickPaint;

public class Colors
{
	public static Paint RED = new MyPaint(Color.RED);
	public static Paint GREEN = new MyPaint(Color.GREEN);
	public static Paint WHITE = new MyPaint(Color.WHITE);
	public static Paint BLUE = new MyPaint(Color.BLUE);
	public static Paint BLACK = new MyPaint(Color.BLACK);
	public static Paint YELLOW = new MyPaint(Color.YELLOW);
	public static Paint CYAN = new MyPaint(Color.CYAN);
	public static Paint THICK_WHITE = new MyThickPaint(Color.WHITE);
	public static Paint GREYISH = new MyPaint(Color.parseColor("#AEAEAE"));
}
