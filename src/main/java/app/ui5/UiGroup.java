/*
 * Field-less UserAction subtype with a ready-made shared value in Instance.
 */
package app.ui5;

public final class UiGroup extends UserAction {
    public static final UiGroup Instance = new UiGroup();
}
