/*
 * FocusState singleton without state, shared through its static INSTANCE.
 */
package app.signing;

public final class InstanceE extends FocusState {
    public static final InstanceE INSTANCE = new InstanceE();
}
