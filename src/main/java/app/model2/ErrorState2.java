package app.model2;

import app.payload.RibBuilder;

/**
 * Memberless abstract subclass of RibBuilder, extended by concrete types.
 */
public abstract class ErrorState2 extends RibBuilder {
}
