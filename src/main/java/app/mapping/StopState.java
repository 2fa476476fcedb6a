/*
 * Wish subtype without state, reached through the static INSTANCE field.
 */
package app.mapping;

public final class StopState extends Wish {
    public static final StopState INSTANCE = new StopState();
}
