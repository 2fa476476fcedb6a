/*
 * Stateless ContentProvider subtype reached through its shared INSTANCE field.
 */
package app.ui;

public final class HeaderView extends ContentProvider {

    public static final HeaderView INSTANCE = new HeaderView();
}
