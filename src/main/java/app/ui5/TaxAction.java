package app.ui5;

/**
 * Actions of the taxes feature (TaxStore): its wishes too, since IdentityWishMapper passes each wish through. TaxActor turns each into one TaxEffect.
 */
public abstract class TaxAction {
    public TaxAction() {
    }
}
