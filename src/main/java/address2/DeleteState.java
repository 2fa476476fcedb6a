/*
 * Declares a stateless AccessState variant that callers share through its INSTANCE constant.
 */
package address2;

public final class DeleteState extends AccessState {
    public static final DeleteState INSTANCE = new DeleteState();
}
