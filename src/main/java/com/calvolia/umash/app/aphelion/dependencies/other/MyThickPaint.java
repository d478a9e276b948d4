/*
 * Paint with a given colour and the shared static stroke width.
 */
package com.calvolia.umash.app.aphelion.dependencies.other;

public class MyThickPaint extends MyPaint {

  /**
   * Read only at construction, so changing it affects only paints created afterwards.
   */
  public static float width = 20f;
  
  public MyThickPaint(int color) {
      super(color);
      this.setStrokeWidth(width);
  }
}
