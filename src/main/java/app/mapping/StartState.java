/*
 * Stateless Wish subtype, shared through its INSTANCE singleton.
 */
package app.mapping;

public final class StartState extends Wish {
    public static final StartState INSTANCE = new StartState();
}
