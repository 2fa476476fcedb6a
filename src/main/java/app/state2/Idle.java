/*
 * Data-free singleton shared as INSTANCE; its parent is app.talnoza.VisibilityAction, not State2.
 */
package app.state2;

public final class Idle extends app.talnoza.VisibilityAction {

    public static final Idle INSTANCE = new Idle();
}
