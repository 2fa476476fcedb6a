/*
 * Single shared instance of another field-less State2 case.
 */
package app.email2;

public final class FailedState extends State2 {
    public static final FailedState INSTANCE = new FailedState();
}
