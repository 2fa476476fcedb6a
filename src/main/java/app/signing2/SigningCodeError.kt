/*
 * Effect for a failed signing-code request; EffectHandler inspects the type of its cause.
 */
package app.signing2

internal class SigningCodeError(val cause: Throwable) : Effect() {
}
