/*
 * Translates between the PIN feature, the screen's outside consumer and the biometric child.
 * Feature news becomes either a backstack push or an outward event, an incoming action resets the
 * feature's input, and biometric command results either feed back into the feature or pop the
 * backstack. Every branch acts through the interactor's fields, so each depends on its feature
 * having been created. Unknown feature news throws NoWhenBranchMatchedException, while
 * PinNoopEffect and unmatched command results are silently ignored.
 */
package app.pinhash

import app.backstack.Push
import app.backstack.perform
import command.CancelledResult
import command.CommandResult
import command.ErrorResult
import command.SuccessResult
import io.reactivex.functions.Consumer as NewsConsumer
import authbypin.PinAttemptsExceeded
import authbypin.PinCancelled
import authbypin.PinReset
import authbypin.PinStatusEvent
import authbypin.PinSecretEntered as SecretPayload
import app.pinauth.CancelInput
import app.pinauth.EncryptedPinHashEffect
import app.pinauth.PinAuthEffect
import app.pinauth.PinAuthErrorEffect
import app.pinauth.PinBiometricEffect
import app.pinauth.PinDismissEffect
import app.pinauth.PinHashCommand as PinHashDecrypted
import app.pinauth.PinLockedEffect
import app.pinauth.PinNoopEffect
import app.pinauth.PinRetryEffect
import app.pinauth.PinSecretEffect
import app.pinauth.ResetInput
import app.bytes.BytesParcel as EncryptedPinHash
import ru.mirorio.biometric.exceptions.BiometricException
import ru.mirorio.biometric.exceptions.BiometricPermanentlyInvalidatedException
import bindings.Sources as AuthStrategy

/**
 * Handles the interactor's streams: id 0 the feature news, id 1 the incoming
 * actions, any other id the biometric results.
 */
class PinAuthNewsHandler : NewsConsumer<Any> {
    constructor(interactor: PinAuthInteractor, id: Int) {
        this.id = id
        this.interactor = interactor
    }

    public override fun accept(value: Any) {
        when (id) {
            0 -> {
                val news = value as PinAuthEffect
                // An encrypted hash is not forwarded outward. Instead it pushes the biometric
                // decrypt configuration, with the hash wrapped in a bytes parcel.
                if (news is EncryptedPinHashEffect) {
                    val configuration = DecryptPinHashByBiometric(EncryptedPinHash(news.encryptedPinHash))
                    interactor.backstack.perform(Push(configuration))
                } else {
                    val newsConsumer = interactor.pinAuthNewsConsumer
                    if (news is PinDismissEffect) {
                        newsConsumer.accept(PinCancelled)
                    } else if (news is PinAuthErrorEffect) {
                        newsConsumer.accept(PinAttemptsExceeded)
                    } else if (news is PinRetryEffect) {
                        // PinRetryEffect and PinBiometricEffect both map to PinStatusEvent(true),
                        // so the outward consumer cannot tell them apart.
                        newsConsumer.accept(PinStatusEvent(true))
                    } else if (news is PinSecretEffect) {
                        newsConsumer.accept(SecretPayload(news.secretData, news.pinHash))
                    } else if (news is PinLockedEffect) {
                        newsConsumer.accept(PinReset)
                    } else if (news is PinBiometricEffect) {
                        newsConsumer.accept(PinStatusEvent(true))
                    } else if (news !is PinNoopEffect) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                return
            }
            1 -> {
                // The action's value is never inspected; any action at all resets the input.
                interactor.feature.accept(ResetInput())
                return
            }
            else -> {
                val result = value as CommandResult
                // On success the result goes to the feature as a PinHashCommand and the backstack
                // is left alone. Cancel and error both pop first.
                if (result is SuccessResult) {
                    interactor.feature.accept(PinHashDecrypted(result.result))
                } else {
                    val backstack = interactor.backstack
                    if (result is CancelledResult) {
                        AuthStrategy.popBackstack(backstack)
                    } else if (result is ErrorResult) {
                        AuthStrategy.popBackstack(backstack)
                        val error = result.cause
                        // A BiometricException cancels input only when lockedOut is set; otherwise
                        // the pop is the only reaction. A permanently invalidated exception always
                        // cancels input, and any other cause just pops.
                        if (error is BiometricException) {
                            if (error.lockedOut) {
                                interactor.feature.accept(CancelInput)
                            }
                        } else if (error is BiometricPermanentlyInvalidatedException) {
                            interactor.feature.accept(CancelInput)
                        }
                    }
                }
                return
            }
        }
    }

    val id: Int
    val interactor: PinAuthInteractor
}
