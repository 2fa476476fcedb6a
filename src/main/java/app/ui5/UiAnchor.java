/*
 * Field-less TaxEffect subtype with a ready-made shared value in Instance.
 */
package app.ui5;

public final class UiAnchor extends TaxEffect {
    public static final UiAnchor Instance = new UiAnchor();
}
