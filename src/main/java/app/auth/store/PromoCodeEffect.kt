/*
 * Effect holding a promo code id, which the mapper passes to ApplyPromoCodeAction.
 */
package app.auth.store

class PromoCodeEffect(val promoCodeId: String) : Effect()
