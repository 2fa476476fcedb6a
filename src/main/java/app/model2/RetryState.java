package app.model2;

/**
 * Stateless ErrorBase subclass, reached through its shared static instance.
 */
public final class RetryState extends ErrorBase {
    public static final RetryState instance = new RetryState();
}
