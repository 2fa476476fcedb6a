/*
 * Effect carrying a failure cause, which EffectToResultMapper turns into FailedResult.
 */
package app.registration

class ConfirmFailedEffect(val cause: Throwable) : RegistrationEffect()
