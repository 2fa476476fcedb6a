/*
 * Abstract RibBuilder subtype that adds no members and marks view nodes with a common type.
 */
package app.view;

import app.payload.RibBuilder;

public abstract class ViewNode extends RibBuilder {
}
