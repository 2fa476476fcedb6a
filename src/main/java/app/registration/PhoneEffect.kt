package app.registration

/**
 * Actions of the phone-input feature: UI events mapped by UiEventToActionMapper, and the follow-up
 * actions EffectToActionMapper makes from ErrorEffect.
 */
sealed class PhoneEffect

/**
 * Made from an ErrorEffect whose cause is BlockedUserException; becomes DismissedEffect.
 */
object BlockedUserAction : PhoneEffect()
