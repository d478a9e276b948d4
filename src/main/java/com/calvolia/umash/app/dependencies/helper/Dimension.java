/*
 * Holds a mutable integer width and height. The copy constructor and setSize(Dimension) copy the
 * two values, so later changes to the source do not reach the copy.
 */
package com.calvolia.umash.app.dependencies.helper;

/**
 * A width and height in whole pixels.
 */
public class Dimension {

    private int width;
    private int height;

    public Dimension() {
    }

    public Dimension(int width, int height) {
        setSize(width, height);
    }

    public Dimension(Dimension dimension) {
        setSize(dimension);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSize(Dimension dimension) {
        setSize(dimension.width, dimension.height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The cast to double comes before the multiplication, so 50000 by 50000 gives 2.5e9 instead of
     * overflowing int.
     */
    public double getArea() {
        return (double) width * height;
    }

    /**
     * Width over height.
     */
    public double getRatio() {
        // This is double division, so 1500 by 1000 gives 1.5. A height of 0 gives Infinity, or NaN
        // when the width is also 0.
        return (double) width / height;
    }

    public String toString() {
        return "Dimension: width: " + width + " height: " + height;
    }
}
