/*
 * Joins StructureListener and UpdateListener so that one type receives both kinds of layout
 * notification.
 */
package app.table;

import app.layout.StructureListener;
import app.layout.UpdateListener;

interface CompositeListener extends StructureListener, UpdateListener
{
}
