/*
 * Effect wrapping a request failure until EffectToActionMapper classifies its cause.
 */
package app.registration

class ErrorEffect(val cause: Throwable) : RegistrationEffect()
