/*
 * Stateless ChecksEffect subtype reached through its shared INSTANCE field.
 */
package checks;

public final class ReadyState extends ChecksEffect {

    public static final ReadyState INSTANCE = new ReadyState();
}
