/*
 * Wish subtype with no state, used through its shared INSTANCE.
 */
package app.states;

public final class YieldState extends Wish {
    public static final YieldState INSTANCE = new YieldState();
}
