/*
 * Field-less UserAction subtype with a ready-made shared value in Instance.
 */
package app.ui5;

public final class UiFrame extends UserAction {
    public static final UiFrame Instance = new UiFrame();
}
