/*
 * Field-less TaxAction subtype with a ready-made shared value in Instance.
 */
package app.ui5;

public final class UiRow extends TaxAction {
    public static final UiRow Instance = new UiRow();
}
