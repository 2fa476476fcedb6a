package app.signing;

/**
 * The base of app.signing's shared states (InstanceA, InstanceD, InstanceE); it adds nothing.
 */
public abstract class FocusState {
}
