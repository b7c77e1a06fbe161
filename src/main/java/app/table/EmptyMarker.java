/*
 * Declares an empty marker class with no state or behaviour.
 */
package app.table;

class EmptyMarker {}
