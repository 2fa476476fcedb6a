/*
 * Carries a changed promo code string as a PlaceholderSlots subtype.
 */
package app.state4

class PromoCodeChanged(val promoCode: String) : PlaceholderSlots()
