/*
 * Stateless ViewNode subtype reached through its shared INSTANCE field.
 */
package app.ui;

public final class MenuItem extends ViewNode {

    public static final MenuItem INSTANCE = new MenuItem();
}
