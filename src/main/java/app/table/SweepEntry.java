/*
 * Pairs an Endpoint with a coordinate for a sweep line. Entries sort by the coordinate alone, via
 * DoubleComparator.compare, and the node plays no part in the order.
 */
package app.table;

import app.graph.Endpoint;
import app.util.DoubleComparator;

/**
 * Helper class for sweep-line algorithm.
 */
final class SweepEntry implements Comparable {
  final double coordinate;
  final Endpoint node;

  private SweepEntry(double c, Endpoint n) {
    coordinate = c;
    node = n;
  }

  public int compareTo(Object arg) {
    return DoubleComparator.compare(coordinate, ((SweepEntry) arg).coordinate);
  }

  public String toString() {
    return "SweepEntry{" +
        "coordinate=" + coordinate +
        ", node=" + node +
        '}';
  }

  SweepEntry(double c, Endpoint n, SweepLine owner) {
    this(c, n);
  }
}
