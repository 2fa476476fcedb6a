/*
 * Effect carrying a Throwable; PromoStateReducer stores it as LoadingFailed.
 */
package app.promocode2

class PromoCodeErrorEffect(val cause: Throwable) : LoadingLayoutConfiguration()
