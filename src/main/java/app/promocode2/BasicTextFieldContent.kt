package app.promocode2

/**
 * One-off news of the promo-code input feature, made by PromoReducerEffectMapper.
 */
sealed class BasicTextFieldContent

/**
 * The screen is to be dismissed.
 */
object PromoDismissState : BasicTextFieldContent()

/**
 * The promo code was applied.
 */
object PromoSentResultState : BasicTextFieldContent()

/**
 * The screen closes without a code.
 */
object PromoCloseState : BasicTextFieldContent()

/**
 * The user cancelled the input.
 */
object PromoSearchResult : BasicTextFieldContent()

/**
 * Applying the code is in progress.
 */
object PromoWaitingState : BasicTextFieldContent()
