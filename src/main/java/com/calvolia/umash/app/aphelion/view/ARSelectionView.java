/*
 * Draws a dark gray rectangle shaped to a width:height ratio, centred in a light gray image view
 * with a white outline. The constructor and setRectangleRatio fit the rectangle to a square whose
 * side is unitLength, and they record its half-size and size. onDraw uses those values to
 * translate the canvas so the rectangle sits in the middle of the view. getMaxRectangle applies
 * the same fitting rule to any given bound.
 */
package com.calvolia.umash.app.aphelion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.ImageView;

import com.calvolia.umash.app.aphelion.dependencies.other.MyPaint;
import com.calvolia.umash.app.aphelion.dependencies.rendering.Colors;
import com.calvolia.umash.app.dependencies.helper.Dimension;

public class ARSelectionView extends ImageView {

    private ShapeDrawable shapeDrawable;
    private int unitLength;
    private int centerX = 0;
    private int centerY = 0;
    private Paint myPaint;
    private Dimension dimension;
    public int ratioWidth,ratioHeight;
    public String description;

    public ARSelectionView(Context context, int ratioWidth, int ratioHeight,String description,int dimenUnit) {
        super(context);
        // The side of the fitting square is one and a half units, truncated, so a unit of 100
        // gives 150.
        unitLength = (int) (dimenUnit * 1.5);
        RectShape rectShape = new RectShape();
        this.description = description;
        myPaint = new MyPaint(Color.WHITE);
        shapeDrawable = new ShapeDrawable(new RectShape());
        this.ratioHeight = ratioHeight;
        this.ratioWidth = ratioWidth;
        // Runs after shapeDrawable is created because it sets that drawable's bounds.
        setRectangleRatio(ratioWidth,ratioHeight);
        shapeDrawable.getPaint().setColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);

        // These store the same values setRectangleRatio has just computed.
        centerX = shapeDrawable.getBounds().right / 2;
        centerY = shapeDrawable.getBounds().bottom / 2;

        dimension = new Dimension(shapeDrawable.getBounds().right,shapeDrawable.getBounds().bottom);
    }
    /**
     * Scales the longer side to maxDimension and the other in proportion, truncated to a whole
     * number, so 1600 by 900 with 400 gives 400 by 225. Equal sides take the else branch, and both
     * become maxDimension.
     */
    public static float[] getMaxRectangle(float width, float height, int maxDimension){
        float w,h;

        if(width > height){
            w = maxDimension;
            h = (int) ((double) height / width * maxDimension);
        }else{
            h = maxDimension;
            w = (int) ((double) width / height * maxDimension);
        }

        return new float[] {w,h};
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves the origin so the rectangle's centre lands on the view's centre; a 150 by 84
        // rectangle in a 300 by 300 canvas starts at (75, 108).
        canvas.translate(canvas.getWidth()/2 - centerX,canvas.getHeight()/2 - centerY);
        shapeDrawable.draw(canvas);

        // Colors.WHITE is a static paint, so its stroke width is saved here and put back after
        // drawing.
        float defaultStroke = Colors.WHITE.getStrokeWidth();
        Colors.WHITE.setStrokeWidth(unitLength/20);
        // The half-stroke offsets carry the outline lines past the corners by half their width.
        canvas.drawLine(-Colors.WHITE.getStrokeWidth()/2,dimension.getHeight(),dimension.getWidth(),
                dimension.getHeight(),Colors.WHITE);
        canvas.drawLine(dimension.getWidth(),0, dimension.getWidth(), dimension.getHeight()+Colors.WHITE.getStrokeWidth()/2,Colors.WHITE);
        canvas.drawLine(0, 0, 0, dimension.getHeight()+Colors.CYAN.getStrokeWidth()/2, Colors.WHITE);

        canvas.drawLine(-Colors.WHITE.getStrokeWidth()/2,0,dimension.getWidth()+
                Colors.WHITE.getStrokeWidth()/2,0,Colors.WHITE);

        canvas.restore();
        Colors.WHITE.setStrokeWidth(defaultStroke);
    }

    /**
     * Longer side becomes unitLength and the other scales in proportion, so 4:3 with unitLength
     * 150 gives 150 by 112; the half-size feeds onDraw's centring.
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

        shapeDrawable.setBounds(0,0,boundWidth,boundHeight);

        centerX = shapeDrawable.getBounds().right/2;
        centerY = shapeDrawable.getBounds().bottom/2;

        dimension = new Dimension(shapeDrawable.getBounds().right,shapeDrawable.getBounds().bottom);
    }

}
