package app.promocode2

import banking.FlagTriple

/**
 * Effects of the promo-code input feature: PromoStateReducer folds the text, check and toggle
 * effects into PromoState, and PromoReducerEffectMapper turns the others into one-off news
 * (BasicTextFieldContent).
 */
sealed class LoadingLayoutConfiguration

/**
 * The features toggle arrived; PromoStateReducer keeps [featuresToggle] in the state.
 */
class ConstraintContentLambda(val featuresToggle: FlagTriple) : LoadingLayoutConfiguration()

/**
 * The screen is dismissed; published as PromoDismissState.
 */
object PromoDismissEffect : LoadingLayoutConfiguration()

/**
 * The promo code was applied; published as PromoSentResultState.
 */
object MessageType : LoadingLayoutConfiguration()

/**
 * The screen is closed without a code; published as PromoCloseState.
 */
object SnackbarType : LoadingLayoutConfiguration()

/**
 * The user cancelled; published as PromoSearchResult.
 */
object AllPermissionsConfiguration : LoadingLayoutConfiguration()

/**
 * Applying the code started; published as PromoWaitingState.
 */
object WaitingConfiguration : LoadingLayoutConfiguration()
