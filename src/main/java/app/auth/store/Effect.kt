package app.auth.store

/**
 * Effects of the registration root feature (its actor's output): StateReducer keeps the user id
 * from the profile ones, EffectToActionMapper chains the promo code and failures into actions.
 */
sealed class Effect
