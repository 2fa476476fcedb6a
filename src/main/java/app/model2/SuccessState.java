package app.model2;

import app.payload.RibBuilder;

/**
 * Abstract RibBuilder subclass declaring no members of its own.
 */
public abstract class SuccessState extends RibBuilder {
}
