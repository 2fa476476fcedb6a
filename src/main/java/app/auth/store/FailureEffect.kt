/*
 * Effect wrapping a Throwable; EffectToActionMapper turns it into LoadFailed.
 */
package app.auth.store

class FailureEffect(val cause : Throwable): Effect()
