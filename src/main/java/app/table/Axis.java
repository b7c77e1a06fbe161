package app.table;

/**
 * One axis of an AxisPair: a position and a y that moves while the pair is active.
 */
class Axis {
    final AxisPair pair;
    final double position;
    double y;

    Axis(AxisPair pair, double position, double y) {
        this.pair = pair;
        this.position = position;
        this.y = y;
    }

    void moveTo(double y) {
        if (pair.isActive()) {
            this.y = y;
        }
    }
}
