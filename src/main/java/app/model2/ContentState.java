package app.model2;

import app.payload.RibBuilder;

/**
 * Abstract RibBuilder subclass that declares no members of its own.
 */
public abstract class ContentState extends RibBuilder {
}
