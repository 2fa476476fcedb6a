/*
 * Abstract RibBuilder subtype that declares nothing further and gives layout nodes a common type.
 */
package app.view;

import app.payload.RibBuilder;

public abstract class LayoutNode extends RibBuilder {
}
