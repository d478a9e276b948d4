package com.calvolia.umash.app.aphelion.dependencies.other;

import android.graphics.Paint;

public class MyPaint extends Paint {
  
  /**
   * Only the color is set; every other Paint attribute keeps its default.
   */
  public MyPaint(int color){
      super();
      this.setColor(color);
  }
  
  //where Color in integer representation: #FFFFFFFF hexavalue ==>> Color WHITE ==>> equal to 0x FF FF FF FF (INT) 
}
