/*
 * Stateless SealedBase variant, shared through its static instance.
 */
package app.state5;

public final class CollapsedState extends SealedBase {
    public static final CollapsedState instance = new CollapsedState();
}
