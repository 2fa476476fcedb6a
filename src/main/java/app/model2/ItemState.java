/*
 * Stateless AllPermissionsConfiguration subclass, shared through a static instance.
 */
package app.model2;

public final class ItemState extends AllPermissionsConfiguration {
    public static final ItemState instance = new ItemState();
}
