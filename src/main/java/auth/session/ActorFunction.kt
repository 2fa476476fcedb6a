package auth.session

import app.pinauth.PinAuthError
import app.pinauth.PinAuthState
import app.pinauth.SecretWithPinHash
import biometric.auth.BiometricActor
import pin.PinAuthManager
import hashing.md5Digest
import io.reactivex.functions.Function

/**
 * The PIN login's result mappings (BiometricActor's PIN branch); [kind] selects the behaviour and
 * what [first] and [second] hold:
 *
 * - 13: pin-hash login success; second is the pin hash the secret was decrypted with.
 * - 14: pin login success; second is the entered pin.
 * - 15: pin login failure; second is the [PinAuthState] at the time of the attempt.
 *
 * It serves both as a Kotlin function and as an Rx [Function] for map and onErrorReturn. (The rib
 * factories are [RibActorFunction]; the region list's content is regioninput.view.regionListContent.)
 */
class ActorFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any?, Function<Any, Any> {

    override fun apply(t: Any): Any = invoke(t)!!

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The decrypted secret travels on together with the pin hash that opened it.
            13 -> SecretWithPinHash(p1 as ByteArray, second as ByteArray).also { rightPin() }
            // The pin is hashed the same way as for the login call, so the action carries the
            // hash rather than the pin.
            14 -> SecretWithPinHash(p1 as ByteArray, (second as String).md5Digest()).also { rightPin() }
            // Any failure becomes PinAuthError; the reducer counts the attempt when the cause is
            // a security error.
            // A wrong PIN is also kept in the PIN service's count (first is the actor), so the next
            // PIN screen starts from it.
            else -> {
                val state = second as PinAuthState
                val error = PinAuthError(p1 as Throwable)
                if (error.generalSecurityError) {
                    ((first as BiometricActor).service as PinAuthManager)
                        .storeAttemptCount(state.authByPinAttemptCounter + 1)
                }
                error
            }
        }
    }

    /** A right PIN (or PIN hash) ends the run of wrong ones. */
    private fun rightPin() = ((first as BiometricActor).service as PinAuthManager).storeAttemptCount(0)
}
