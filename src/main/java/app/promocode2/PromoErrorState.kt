/*
 * State result carrying the cause of a PromoFailureEffect.
 */
package app.promocode2

class PromoErrorState(val cause: Throwable) : BasicTextFieldContent()
