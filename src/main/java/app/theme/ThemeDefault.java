/*
 * Stateless WishEffect subtype reached through its shared INSTANCE field.
 */
package app.theme;

public final class ThemeDefault extends WishEffect {

    public static final ThemeDefault INSTANCE = new ThemeDefault();
}
