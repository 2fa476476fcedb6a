package app.model2;

import app.payload.RibBuilder;

/**
 * Abstract RibBuilder subclass that adds no fields or methods.
 */
public abstract class EmptyState extends RibBuilder {
}
