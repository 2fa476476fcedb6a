/*
 * FailureBase subclass without state, exposed as one static instance.
 */
package app.model2;

public final class LoadingState extends FailureBase {
    public static final LoadingState instance = new LoadingState();
}
