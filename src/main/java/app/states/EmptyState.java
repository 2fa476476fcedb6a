/*
 * Wish subtype with no state, used through its shared INSTANCE.
 */
package app.states;

public final class EmptyState extends Wish {
    public static final EmptyState INSTANCE = new EmptyState();
}
