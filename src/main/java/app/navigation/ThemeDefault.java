/*
 * Field-less ThemeState subtype with a ready-made shared value in Instance.
 */
package app.navigation;

public final class ThemeDefault extends ThemeState {
    public static final ThemeDefault Instance = new ThemeDefault();
}
