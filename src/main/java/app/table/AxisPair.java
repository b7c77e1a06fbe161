/*
 * Pairs a start Axis built from the point's first value and yA with an end Axis built from its
 * second value and yB; both Axis objects hold this pair and so share its active flag.
 */
package app.table;

import app.geom.Point;

/**
 * Two axes created together that share an active state.
 */
final class AxisPair {

    final Axis start;
    final Axis end;

    private boolean active;

    AxisPair(Point point, double yA, double yB) {
        this.start = new Axis(this, point.first(), yA);
        this.end = new Axis(this, point.second(), yB);
        this.active = true;
    }


    boolean isActive() {
        return active;
    }


    void deactivate() {
        this.active = false;
    }


    /**
     * Position 0 moves the end to yB, 1 moves the start to yA, and any other value moves neither;
     * when LayoutSettings.flag is set, 0 moves both.
     */
    void update(double yA, double yB, byte position) {
        switch (position) {
            case 0:
                this.end.moveTo(yB);
                if (LayoutSettings.flag) {
                    break;
                }
                return;
            case 1:
                break;
            default:
                return;
        }
        this.start.moveTo(yA);
    }
}
