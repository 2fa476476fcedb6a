/*
 * Stateless ChecksEffect subtype; callers use its shared INSTANCE field.
 */
package checks;

public final class IdleState extends ChecksEffect {

    public static final IdleState INSTANCE = new IdleState();
}
