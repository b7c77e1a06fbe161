package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * An oriented rectangle. The anchor is the corner that is the lower left one when the box is not
 * rotated, the up vector is the unit vector from the bottom side towards the top side; (0, -1)
 * means not rotated.
 */
public class Box {
    private double anchorX;
    private double anchorY;
    private double width;
    private double height;
    private double upX;
    private double upY;

    public Box(double anchorX, double anchorY, double width, double height) {
        this(anchorX, anchorY, width, height, 0, -1);
    }

    public Box(double anchorX, double anchorY, double width, double height, double upX, double upY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.width = width;
        this.height = height;
        this.upX = upX;
        this.upY = upY;
    }

    public Box(Box other) {
        this(other.anchorX, other.anchorY, other.width, other.height, other.upX, other.upY);
    }

    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    /**
     * The clockwise angle from (0, -1) to the up vector, in [0, 2 pi).
     */
    public double getAngle() {
        double a = Math.atan2(upX, -upY);
        return a < 0 ? a + 2 * Math.PI : a;
    }

    /**
     * Turns the box about its center so that its up vector makes the given angle with (0, -1).
     */
    public void setAngle(double angle) {
        double cx = getCenterX();
        double cy = getCenterY();
        upX = Math.sin(angle);
        upY = -Math.cos(angle);
        setCenter(cx, cy);
    }

    public double getCenterX() {
        return anchorX + (-upY * width + upX * height) / 2;
    }

    public double getCenterY() {
        return anchorY + (upX * width + upY * height) / 2;
    }

    public Point getCenter() {
        return new Point(getCenterX(), getCenterY());
    }

    public void setCenter(double x, double y) {
        anchorX += x - getCenterX();
        anchorY += y - getCenterY();
    }

    /**
     * The anchor.
     */
    public Point getLocation() {
        return new Point(anchorX, anchorY);
    }

    public void setLocation(Point p) {
        anchorX = p.x;
        anchorY = p.y;
    }

    public Bounds getSize() {
        return new Bounds(0, 0, width, height);
    }

    /**
     * The smallest axis-parallel rectangle holding the box.
     */
    public Rectangle2D getRect() {
        double wx = -upY * width;
        double wy = upX * width;
        double hx = upX * height;
        double hy = upY * height;
        double minX = anchorX + Math.min(0, wx) + Math.min(0, hx);
        double minY = anchorY + Math.min(0, wy) + Math.min(0, hy);
        return new Rectangle2D.Double(minX, minY, Math.abs(wx) + Math.abs(hx), Math.abs(wy) + Math.abs(hy));
    }

    /**
     * Whether (x, y) lies in the box, or on its border when inclusive.
     */
    public boolean contains(double x, double y, boolean inclusive) {
        double dx = x - anchorX;
        double dy = y - anchorY;
        double u = -upY * dx + upX * dy;
        double v = upX * dx + upY * dy;
        if (inclusive) {
            return u >= 0 && u <= width && v >= 0 && v <= height;
        }
        return u > 0 && u < width && v > 0 && v < height;
    }
}
