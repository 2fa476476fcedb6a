package app.model2;

import app.payload.RibBuilder;

/**
 * Abstract RibBuilder subclass with nothing declared beyond its parent.
 */
public abstract class ModelBase extends RibBuilder {
}
