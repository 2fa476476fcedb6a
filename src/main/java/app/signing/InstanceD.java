/*
 * Stateless FocusState singleton whose only instance sits in INSTANCE.
 */
package app.signing;

public final class InstanceD extends FocusState {
    public static final InstanceD INSTANCE = new InstanceD();
}
