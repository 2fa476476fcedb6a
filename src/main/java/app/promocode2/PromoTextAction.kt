/*
 * Promo action holding the entered text string.
 */
package app.promocode2

class PromoTextAction(val text: String) : PromoAction()
