/*
 * A mutable 2D float point or vector. Coordinates change in place through the setters, the
 * absolute update methods or the relative updateDxDy. Readers can get floats, truncated ints,
 * magnitude, product, ratio or a reused two-element array. The distance check delegates to
 * Geometry.distance.
 */
package com.calvolia.umash.app.dependencies.helper;

public abstract class Vector2D
{
    private float x;
    private float y;
    private float[] pointArray;

    public Vector2D () {
        pointArray = new float[2];
        this.x = 0;
        this.y = 0;
    }
    public Vector2D (float x, float y) {
        pointArray = new float[2];
        this.x = x;
        this.y = y;
    }
    /**
     * Copies the values, so later changes to the source do not affect this vector.
     */
    public Vector2D (Vector2D vector2D)
    {
        pointArray = new float[2];
        this.x = vector2D.getX();
        this.y = vector2D.getY();
    }
    /**
     * Adds to the current values; for example, (2, 3) with dx 1 and dy -1 gives (3, 2).
     */
    public void updateDxDy(float dx, float dy) {
        this.x = this.x + dx;
        this.y = this.y + dy;
    }

    public void update(float x, float y) {
        this.x = x;
        this.y = y;
    }
    public void update (Vector2D vector2D) {
        this.x = vector2D.getX();
        this.y = vector2D.getY();
    }
    public float magnitude() {
        return (float)Math.sqrt(x*x + y*y);
    }
    public float getX()
    {
        return x;
    }
    /**
     * Truncates toward zero, so -1.7 becomes -1.
     */
    public int getXAsInt() { return (int)x; }
    public void setX (float x)
    {
        this.x = x;
    }
    public float getY()
    {
        return y;
    }
    public int getYAsInt() { return (int)y; }

    public void setY (float y)
    {
        this.y = y;
    }
    public String toString() {
        String coord = "Vector2D: x: " + x + " y: " + y;
        return coord;
    }
    /**
     * Returns the same array on every call, overwritten each time, so callers that keep it must
     * copy it.
     */
    public float[] getAsFloatArray() {
        pointArray[0] = x;
        pointArray[1] = y;
        return pointArray;
    }
    /**
     * The test is strictly less than, so a point exactly at range is outside.
     */
    public Boolean pointsWithinRange(float range, float x2, float y2) {
        double distance = Geometry.distance(x, x2, y, y2);
        return distance < range;
    }
    public float getMultXY() {
        return x * y;
    }
    public float getRatio() {
        // A y of 0 gives an infinite or NaN float rather than an exception.
        return x / y;
    }
}
