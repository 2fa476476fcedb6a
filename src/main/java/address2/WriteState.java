/*
 * Declares a stateless AccessState variant that callers share through its INSTANCE constant.
 */
package address2;

public final class WriteState extends AccessState {
    public static final WriteState INSTANCE = new WriteState();
}
