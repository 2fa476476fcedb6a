/*
 * Promo action holding one promo code string, set at construction.
 */
package app.promocode2

class PromoCodeAction(val promoCode: String) : PromoAction()
