/*
 * Stateless ViewNode subtype; callers use its shared INSTANCE field.
 */
package app.ui;

public final class ToolbarItem extends ViewNode {

    public static final ToolbarItem INSTANCE = new ToolbarItem();
}
