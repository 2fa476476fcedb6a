/*
 * Declares a stateless AccessState variant that callers share through its INSTANCE constant.
 */
package address2;

public final class ReadState extends AccessState {
    public static final ReadState INSTANCE = new ReadState();
}
