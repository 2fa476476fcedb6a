/*
 * Abstract RibBuilder subtype that adds no members and acts as a shared type.
 */
package app.view;

import app.payload.RibBuilder;

public abstract class Decor extends RibBuilder {
}
