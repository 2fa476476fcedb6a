/*
 * Effect carrying a Throwable; it maps to PromoErrorState and leaves PromoState unchanged.
 */
package app.promocode2

class PromoFailureEffect(val cause: Throwable) : LoadingLayoutConfiguration()
