/*
 * ThreeCollageFlipper is a root entity that owns two screen-sized Squares, placed as children. On
 * each tick it puts collage3 beside collage2, on one side or the other depending on the sign of
 * collage2's x. It then turns each square about the Y axis in proportion to how far its centre is
 * from the screen centre, up to 90 degrees, with the sign set by the side the centre is on.
 */
package com.calvolia.umash.app.aphelion.dependencies.entity;

import android.graphics.Canvas;

import com.calvolia.umash.app.aphelion.dependencies.rendering.Colors;
import com.calvolia.umash.app.dependencies.helper.Dimension;
import com.calvolia.umash.app.dependencies.helper.Position;

public class ThreeCollageFlipper extends Entity {

    public static int POSITION_LEFT = 982734;
    public static int POSITION_RIGHT = 17246342;
    public static int POSITION_CENTER = -123523;

    private Square collage1,collage2,collage3;

    private float[] pts = new float[2];

    private Dimension screenDimensions;

    private Position center;

    private Position left;

    private Position right;

    public ThreeCollageFlipper(Dimension screenDimensions){

        // The field keeps the caller's Dimension object itself, so onSurfaceChanged resizes that
        // same object.
        this.screenDimensions = screenDimensions;

        int centerWidth = (int) (Math.min(screenDimensions.getWidth(),screenDimensions.getHeight()) * 0.85);

        collage2 = new Square();
        collage3 = new Square();

        collage2.setBrother(collage3);
        collage3.setBrother(collage2);

        collage2.dimension.setSize(screenDimensions.getWidth(),screenDimensions.getHeight());
        collage3.dimension.setSize(screenDimensions.getWidth(),screenDimensions.getHeight());

        // The squares are screen-sized, so this centring gives 0. For example, on a 1080-wide
        // screen the x is 540 - 540 = 0.
        collage2.position.setX(screenDimensions.getWidth() / 2 - collage2.dimension.getWidth() / 2);
        collage2.position.setY(screenDimensions.getHeight() / 2 - collage2.dimension.getHeight() / 2);

        // collage3's x is not set here; the first tick assigns it.
        collage3.position.setY(screenDimensions.getHeight() / 2 - collage3.dimension.getHeight() / 2);
        // This must follow setBrother, because markCenterPoint writes to the brother.
        collage2.markCenterPoint();

        // add the collages to this root element
        addChild(collage2);
        addChild(collage3);
    }

    @Override
    protected boolean isTouchingComplete(float[] pts) {
        return true;
    }

    @Override
    protected void onRenderComplete(Canvas renderer) {
        // A cyan vertical line the full height of the screen at x = 0.
        renderer.drawLine(0f, 0f, 0f, (float)screenDimensions.getHeight(), Colors.CYAN);
    }

    public void onSurfaceChanged(int width, int height) {
        this.screenDimensions.setSize(width,height);
    }

    @Override
    protected void onTickComplete(float timeElapsed) {

        // Example with width 1080: if collage2's x is 100, collage3 goes to 100 - 720 = -620; if
        // collage2's x is 0, collage3 goes to 0 + 1080 + 720 = 1800.
        if (collage2.getPosition().getX() > 0) {

            collage3.getPosition().setX(0 + collage2.getPosition().getX() - collage3.getDimension().getWidth()/1.5f ); // place the other collage behind the centre one

        } else {

            collage3.getPosition().setX(0 + collage2.getPosition().getX() + collage2.getDimension().getWidth()+ collage3.getDimension().getWidth()/1.5f); // place the other collage one width past the centre one
        }

        // This is the distance of the square's centre from the screen centre as a fraction of half
        // the screen width. Example with width 1080 and x = -270: the centre is at 270, the
        // distance is 270, in is 0.5, and the angle is +45 because the centre is left of the
        // middle.
        float index = Math.abs( collage2.getPosition().getX() + (collage2.getDimension().getWidth() /2) - screenDimensions.getWidth() / 2);
        float in = index / (screenDimensions.getWidth() / 2);

        if ((collage2.getPosition().getX() + (collage2.getDimension().getWidth() / 2 )) < screenDimensions.getWidth() / 2) {

            // The angle is capped at 90 degrees once the centre is half a screen or more away.
            collage2.setmRotationYDegrees( Math.min(90f, in * 90f));

        } else {

            collage2.setmRotationYDegrees(Math.min(90f, in * 90f) * -1);

        }


        // The same rule is applied to collage3, using its own position and width.
        index = Math.abs( collage3.getPosition().getX() + (collage3.getDimension().getWidth() /2) - screenDimensions.getWidth() / 2);
        in = index / (screenDimensions.getWidth() / 2);

        if ((collage3.getPosition().getX() + (collage3.getDimension().getWidth() / 2 )) < screenDimensions.getWidth() / 2) {

            collage3.setmRotationYDegrees(Math.min(90f, in * 90f));

        } else {

            collage3.setmRotationYDegrees(Math.min(90f, in * 90f) * -1);

        }
    }
}
