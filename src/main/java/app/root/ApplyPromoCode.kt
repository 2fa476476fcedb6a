/*
 * Payload asking RootActor to store the given promo code id.
 */
package app.root

class ApplyPromoCode(
    @JvmField val promoCodeId: String,
) : Payload()
