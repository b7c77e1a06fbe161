/*
 * Declares a listener type with no methods.
 */
package app.layout;

public interface StructureListener {

}
