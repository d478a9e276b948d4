/*
 * Draws the image clipped to the largest circle that fits the view, shrunk by the border width,
 * then strokes a ring of that width just outside the clip. Both setters invalidate the view, so
 * the next onDraw picks up the new width or colour.
 */
package com.calvolia.umash.app.aphelion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle, with a ring of the border colour around it.
 */
public class CircleImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side; a 200 x 120 view gives centre (100, 60) and radius
        // 60.
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        circle.reset();
        circle.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        // save/restore confines the clip to the image, so the ring drawn afterwards is not clipped
        // away.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so a width of 10 at radius 55 covers 50 to 60 when
            // the radius is 60, meeting the clipped image at 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
