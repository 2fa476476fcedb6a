/*
 * Stateless TaxesRibEvent case, shared through its static INSTANCE constant.
 */
package brarolin;

public final class MiscItem extends TaxesRibEvent {
    public static final MiscItem INSTANCE = new MiscItem();
}
