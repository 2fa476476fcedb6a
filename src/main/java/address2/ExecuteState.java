/*
 * Declares a stateless AccessState variant that callers share through its INSTANCE constant.
 */
package address2;

public final class ExecuteState extends AccessState {
    public static final ExecuteState INSTANCE = new ExecuteState();
}
