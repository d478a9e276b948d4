package unnamed;

/**
 * A mutable point with double coordinates, in bitmap pixels where interest points are concerned.
 */
public class PointD {

    private double x;
    private double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
