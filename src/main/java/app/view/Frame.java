/*
 * Abstract RibBuilder subtype with no members of its own, used as a common type.
 */
package app.view;

import app.payload.RibBuilder;

public abstract class Frame extends RibBuilder {
}
