package app.registration

/**
 * Effects of the phone-input feature: ActionHandler emits them, StateReducer folds them into State,
 * EffectToResultMapper and EffectToActionMapper turn them into results and follow-up actions.
 */
sealed class RegistrationEffect

/**
 * The login token was requested and the SMS code was sent; published as OtpSentResult.
 */
object OtpSentEffect : RegistrationEffect()

/**
 * The user is blocked: the screen is dismissed and NoOpResult is published.
 */
object DismissedEffect : RegistrationEffect()
