/*
 * Stateless TransferEffect case, shared through its static INSTANCE constant.
 */
package app.callbacks;

public final class ErrorState extends TransferEffect {
    public static final ErrorState INSTANCE = new ErrorState();
}
