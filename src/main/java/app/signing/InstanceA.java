/*
 * FocusState singleton that has no fields; code refers to INSTANCE.
 */
package app.signing;

public final class InstanceA extends FocusState {
    public static final InstanceA INSTANCE = new InstanceA();
}
