/*
 * Field-less TaxEffect subtype with a ready-made shared value in Instance.
 */
package app.ui5;

public final class UiCard extends TaxEffect {
    public static final UiCard Instance = new UiCard();
}
