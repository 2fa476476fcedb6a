/*
 * Effect with new text and a too-long flag; it rebuilds the field state without a loadingResult.
 */
package app.promocode2

class PromoTextChangedEffect(val text: String, val isTooLong: Boolean) : LoadingLayoutConfiguration()
