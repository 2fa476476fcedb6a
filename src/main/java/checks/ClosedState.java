/*
 * Stateless ChecksEffect subtype reached through its shared INSTANCE field.
 */
package checks;

public final class ClosedState extends ChecksEffect {

    public static final ClosedState INSTANCE = new ClosedState();
}
