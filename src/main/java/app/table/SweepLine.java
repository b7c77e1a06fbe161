package app.table;

import java.util.PriorityQueue;

import app.graph.Endpoint;

/**
 * The entries of a sweep, taken in order of their coordinate.
 */
class SweepLine {
    private final PriorityQueue entries = new PriorityQueue();

    void add(double coordinate, Endpoint node) {
        entries.add(new SweepEntry(coordinate, node, this));
    }

    SweepEntry next() {
        return (SweepEntry) entries.poll();
    }
}
