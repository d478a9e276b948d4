/*
 * Draws a blue backdrop with a rectangle on top whose shape follows a width:height ratio fitted to
 * a 90-pixel square. The constructor sizes the backdrop from the screen's proportions scaled to a
 * height of 200. setRectangleRatio resizes the rectangle, turns it black and asks for a redraw.
 */
package com.calvolia.umash.app.aphelion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DemoRectangleView extends ImageView {
    private ShapeDrawable mDrawable,backgroundPhone;
    private int unitLength = 90;
    int width = 0;
    int height = 0;
    int xC = 0;
    int yC = 0;
    Paint paint = new Paint();
    int normalizedScreenHeight = 200;
    int screenWidth;
    int screeHeight;

    public DemoRectangleView(Context context,AttributeSet attributeSet,int screenWidth,int screenHeight) {
        super(context,attributeSet);
        paint.setColor(Color.BLACK);
        xC = 0;
        yC = 0;
        // Scales the screen width to a height of 200, so 1080 by 1920 gives 112, and the backdrop
        // below becomes 312 by 500.
        width = (int)((double)normalizedScreenHeight/screenHeight * screenWidth) ;
        height = normalizedScreenHeight;
        this.screeHeight = screenHeight;
        this.screenWidth = screenWidth;

        backgroundPhone = new ShapeDrawable(new RectShape());
        backgroundPhone.getPaint().setColor(Color.parseColor("#0091FF"));
        backgroundPhone.setBounds(xC, yC, xC + width + 200, yC + height + 300);

        mDrawable = new ShapeDrawable(new RectShape());
        mDrawable.getPaint().setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backgroundPhone.draw(canvas);
        mDrawable.draw(canvas);
        mDrawable.invalidateSelf();
    }

    /**
     * The longer side becomes 90 and the other scales in proportion and is truncated, so 16:9
     * gives 90 by 50.
     */
    public void setRectangleRatio(int width, int height){
        int boundWidth, boundHeight;

        if(width > height){
            boundWidth = unitLength;
            boundHeight = (int) ((double)height/width * unitLength);
        }else{
            boundHeight = unitLength;
            boundWidth = (int) ((double)width/height * unitLength);
        }

        this.width = boundWidth;
        this.height = boundHeight;

        mDrawable.getPaint().setColor(Color.BLACK);
        ((RectShape) mDrawable.getShape()).resize(this.width,this.height);
        invalidate();


    }

}
