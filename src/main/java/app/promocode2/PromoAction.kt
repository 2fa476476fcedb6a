package app.promocode2

/**
 * Wishes of the promo-code input feature: load the features toggle ([FeaturesToggleRequest], the
 * bootstrapper's), check the typed text (PromoTextAction), apply a code (PromoCodeAction), and the
 * screen's buttons ([NewPromoCodeAction], [PromoOtherRequest]).
 */
sealed class PromoAction

/**
 * Loads the service's features toggle, which decides whether the user may go on without a code.
 */
object FeaturesToggleRequest : PromoAction()

/**
 * The screen's buttons: [ButtonClicked] is "no promo code" (asks whether to go on without one),
 * [QrCodeClicked] hands the code input over to a scanned code (the screen is dismissed).
 */
sealed class NewPromoCodeAction : PromoAction() {

    object ButtonClicked : NewPromoCodeAction()

    object QrCodeClicked : NewPromoCodeAction()
}

/**
 * The user confirmed going on without a code: the screen closes without one.
 */
object PromoOtherRequest : PromoAction()
