/*
 * Field-less TaxAction subtype with a ready-made shared value in Instance.
 */
package app.ui5;

public final class UiPanel extends TaxAction {
    public static final UiPanel Instance = new UiPanel();
}
