/*
 * State result carrying a PromoCodeErrorEffect cause that is not PartnerCodeNotFound.
 */
package app.promocode2

class PromoFailureState(val cause: Throwable) : BasicTextFieldContent()
