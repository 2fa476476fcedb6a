package app.auth.store

/**
 * Actions of the registration root feature: a name or profile to take, a refresh token to log in
 * with, and the follow-ups that EffectToActionMapper makes.
 */
sealed class Action
