package app.promocode

/**
 * What the promo code input tells the registration root: a request runs or ended, the code was
 * applied or skipped, or the input is done.
 */
sealed class PromoCodeNews

object PromoCodeApplied : PromoCodeNews()

object PromoCodeLoading : PromoCodeNews()

object PromoCodeLoaded : PromoCodeNews()

object PromoCodeSkipped : PromoCodeNews()

object PromoCodeDone : PromoCodeNews()
