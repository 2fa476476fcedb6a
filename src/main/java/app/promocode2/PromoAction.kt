package app.promocode2

/**
 * Wishes of the promo-code input feature: load the features toggle for a code (PromoCodeAction)
 * and the typed text (PromoTextAction).
 */
sealed class PromoAction
