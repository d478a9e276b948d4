/*
 * Provides a bordered area that can be given rounded corners and a tiled background, and that the
 * user can pan and pinch-zoom through Entity's render, tick and gesture hooks. Pre-render clips to
 * the rounded path, fills the area with the border paint and draws the background over it.
 * Post-render draws four edge lines only when there is no background. Scale gestures keep the
 * scale factor within a fixed range. Move gestures first clamp the position to a bound that grows
 * with the scale, then set a scale-corrected velocity.
 */
package com.calvolia.umash.app.aphelion.dependencies.entity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calvolia.umash.app.aphelion.dependencies.interfaces.AsyncDataDependentEntity;
import com.calvolia.umash.app.aphelion.dependencies.rendering.Colors;
import com.calvolia.umash.app.dependencies.listeners.MoveGestureDetector;

public class Collage extends Entity implements AsyncDataDependentEntity {

    private Path roundedCornerPath;
    /**
     * The default paint is the shared Colors.BLACK object, so any change made to it here is seen
     * everywhere else that uses it.
     */
    private Paint borderColor = Colors.BLACK;
    private int borderStrokeSize = 50;
    

    public BitmapDrawable backgroundDrawable;
    private float[] tpoints = {0f, 0f};
    
    /**
     * Lower limit for pinch zoom; the upper limit is fixed at 3 in onScale.
     */
    public float minScaleFactor = 1f;
    private float latestScaleFactor = 1f;
    
    /**
     * The offsets move the centre of the pan bounds in translationControl, and the two scales
     * multiply the padded size those bounds are built from.
     */
    public float translationControl_offsetX = 0;
    public float translationControl_offsetY = 0;
    public float translationControl_widthScale = 1;
    public float translationControl_heightScale = 1;
    
    public Collage(int width, int height) {
        super();
        dimension.setSize( width, height );
        clipRectangle.set( 0, 0, width, height );
        roundedCornerPath = new Path();
        open();
    }
    
    public Collage() {
        super();
        // The default size is 851x315, and the clip rectangle is set to match it.
        dimension.setSize( 851 , 315 );
        clipRectangle.set( 0,0,851,315 );
        roundedCornerPath = new Path();
        open();
    }
    
    private void open() {
        backgroundDrawable = null;
    }

    @Override
    protected void onRenderComplete(Canvas canvas) {
    }

    @Override
    protected void onPostRender(Canvas canvas) {
        // The paint's own stroke width is saved here and restored at the end, so the temporary
        // border width does not stay on a paint that may be shared.
        float prev = borderColor.getStrokeWidth();
        borderColor.setStrokeWidth(borderStrokeSize);

        if( backgroundDrawable == null ) {
            // The right and left lines run half a stroke past the bottom edge, and the top line
            // starts half a stroke left of the origin, so the thick strokes cover the corners
            // without gaps.
            canvas.drawLine(
                    /*x1*/ 0,
                    /*y1*/ dimension.getHeight(),
                    /*x2*/ dimension.getWidth(),
                    /*y2*/ dimension.getHeight(),
                    /*p*/ borderColor
            );
            canvas.drawLine(
                    /*x1*/ dimension.getWidth(),
                    /*y1*/ 0,
                    /*x2*/ dimension.getWidth(),
                    /*y2*/ dimension.getHeight() + (borderColor.getStrokeWidth()/2),
                    /*p*/ borderColor
            );
            canvas.drawLine(
                    /*x1*/ 0,
                    /*y1*/ 0,
                    /*x2*/ 0,
                    /*y2*/ dimension.getHeight() + (borderColor.getStrokeWidth()/2),
                    /*p*/ borderColor
            );
            canvas.drawLine(
                    /*x1*/ -(borderColor.getStrokeWidth()/2),
                    /*y1*/ 0,
                    /*x2*/ dimension.getWidth() + (borderColor.getStrokeWidth()/2),
                    /*y2*/ 0,
                    /*p*/ borderColor
            );
        }

        borderColor.setStrokeWidth(prev);
    }

    @Override
    protected void onPreRender(Canvas canvas) {
        // The path stays empty until setRoundedCorners is called, so square collages are not
        // clipped.
        if( roundedCornerPath.isEmpty() == false )
            canvas.clipPath(roundedCornerPath);
        
        // Filling with the border paint comes first so that the background draws over it; with no
        // background, this fill is all that shows inside the edges.
        canvas.drawRect(
                /*left*/0,
                /*top*/0,
                /*right*/dimension.getWidth(),
                /*bottom*/dimension.getHeight(),
                /*param*/borderColor
        );
        
        if( backgroundDrawable != null )
            backgroundDrawable.draw(canvas);
    }

    @Override
    protected boolean isTouchingComplete(float[] touchPoint) {
        // Returns true for every point, without checking it against the collage's area.
        return true;
    }

    @Override
    protected void onTickComplete(float TickLength) {

    }

    @Override
    public void onTickPostCentering(float TickLength) {

    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press stops any remaining drift.
        velocity.update(0, 0);
    }

    @Override
    public boolean onScale(ScaleGestureDetector ScaleDetector) {
        setmScaleFactor(getmScaleFactor() * ScaleDetector.getScaleFactor());
        // Clamps to [minScaleFactor, 3]; for example, 2.5 times a pinch factor of 1.5 gives 3.75,
        // which is stored as 3.
        setmScaleFactor(Math.min(3f, Math.max(getmScaleFactor(), minScaleFactor)));
        return true;
    }

    @Override
    public void onTickPostScaleFactor(float timeTaken) {
    }

    @Override
    public void onTickPostMatrixReset(float timeTaken) {
    }

    @Override
    public boolean onMove(MoveGestureDetector MoveDetector) {
        PointF driftAmount = MoveDetector.getFocusDelta();
        // Dividing by the absolute scale keeps panning matched to the finger when zoomed: at scale
        // 2, a 10 px finger move gives dx 5.
        float dx = driftAmount.x / getAbsoluteScaleFactor();
        float dy = driftAmount.y / getAbsoluteScaleFactor();

        float totalTime = MoveDetector.getTimeDelta();

        // The position is clamped before the new velocity is set.
        translationControl();

        velocity.updateDxDy( dx/totalTime, dy/totalTime );
        double totalDrift = Math.sqrt((dy*dy)+(dx*dx));

        // Small drags stop motion; dx 0.6 and dy 0.6 give a drift of about 0.85, so the velocity
        // becomes zero.
        if( totalDrift < 1 )
            velocity.update(0, 0);
            
        return true;
    }
    
    // Keeps the position inside the bounds of the scaled collage; returns true if it was clamped.
    public boolean translationControl() {
        float widthDiff = getmScaleWidthFactor() / translationControl_widthScale;
        float heightDiff = getmScaleHeightFactor() / translationControl_heightScale;
        
        // This reduces to widthScale*(width+50)*(mScaleFactor-1)/2; at width 851, width scale 1
        // and scale 2, that is 450.5. At scale 1 the bound is 0, which pins X to the offset.
        float xBound = (((this.mScaleFactor*1)*(translationControl_widthScale*(dimension.getWidth()+50))) - (translationControl_widthScale*(dimension.getWidth()+50)))/2;
        boolean control = false;
        // Clamping an axis also zeroes its velocity, so the collage does not keep pushing past the
        // edge.
        if( position.getX() < (-xBound + translationControl_offsetX) ) {
            position.setX( -xBound + translationControl_offsetX );
            velocity.setX( 0 );
            control = true;
        }
        if( position.getX() > xBound + translationControl_offsetX ) {
            position.setX( xBound + translationControl_offsetX );
            velocity.setX( 0 );
            control = true;
        }
        // The same formula as for X, using the height and the height scale.
        float yBound = (((this.mScaleFactor*1)*(translationControl_heightScale*(dimension.getHeight()+50))) - (translationControl_heightScale*(dimension.getHeight()+50)))/2;

        if( position.getY() < (-yBound + translationControl_offsetY) ) {
            position.setY( -yBound + translationControl_offsetY );
            velocity.setY( 0 );
            control = true;
        }
        if( position.getY() > yBound + translationControl_offsetY ) {
            position.setY( yBound + translationControl_offsetY );
            velocity.setY( 0 );
            control = true;
        }
        return control;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        velocity.update(0, 0);
        return false;
    }

    public void setBackgroundDrawable(BitmapDrawable image) {
        backgroundDrawable = image;
        if( backgroundDrawable != null ) {
            // The bounds come from the size at call time; a later size change leaves them as they
            // are.
            backgroundDrawable.setBounds(0, 0, dimension.getWidth(), dimension.getHeight());
            // With repeat tiling, a bitmap smaller than the collage repeats to fill it.
            backgroundDrawable.setTileModeX(Shader.TileMode.REPEAT);
            backgroundDrawable.setTileModeY(Shader.TileMode.REPEAT);
        }
    }

    public void setRoundedCorners(float radius) {
        float boundBuffer = radius/2;
        int width = dimension.getWidth();
        int height = dimension.getHeight();
        // The path is emptied first, so a new radius replaces the old contour. For example, radius
        // 40 on 851x315 insets the rect to 20,20 to 831,295.
        roundedCornerPath.reset();
        roundedCornerPath.addRoundRect(new RectF(boundBuffer, boundBuffer, width-boundBuffer, height-boundBuffer), radius, radius, Path.Direction.CW);
    }

    public void setBorderStrokeSize(int borderStrokeSize) {
        this.borderStrokeSize = borderStrokeSize;
    }
    
    public void setBorderColor( Paint paint ) {
        this.borderColor = paint;
    }

    @Override
    public boolean isDataReady() {
        // Only Picture children are checked; other children are ignored, and with no children the
        // result is true.
        for( Entity e : children )
            if( e instanceof Picture && !((Picture)e).isDataReady() )
                return false;
        return true;
    }
    
    public BitmapDrawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    /**
     * Returns the colour of the border paint as an int, not the Paint object itself.
     */
    public int getBorderColor() {
        return borderColor.getColor();
    }

    public int getBorderStrokeSize() {
        return borderStrokeSize;
    }
}
