/*
 * Turns repository errors and disposables into the effects used by the actor and the store.
 */
package app.state5

import app.state5.SealedBase as InternalEffect
import io.reactivex.disposables.Disposable
import ru.mirorio.network.exceptions.InvalidCodewordException
import ru.mirorio.onboarding.repository.exception.BadSelfEmployedStatus
import ru.mirorio.onboarding.repository.exception.BicAndBankAccountMismatch
import ru.mirorio.onboarding.repository.exception.InvalidBankAccount
import ru.mirorio.onboarding.repository.exception.InvalidBic
import ru.mirorio.onboarding.repository.exception.NonIndividualBankAccount

// kind: 0 maps codeword errors, 1 maps the subscription disposable,
// 2 maps validation errors, anything else passes the wish through.
class EffectMapper(val kind: Int) : (Any) -> Any {

    /**
     * Kinds 0 and 2 both go through toEffect and differ only inside it. Input of the wrong type
     * for the kind throws ClassCastException.
     */
    override fun invoke(it: Any): Any = when (kind) {
        0 -> toEffect(it as Throwable)
        1 -> DisposableEffect(it as Disposable)
        2 -> toEffect(it as Throwable)
        else -> it as BaseState
    }

    /**
     * Only kind 0 checks for a codeword error; any other kind uses the validation rules. For
     * example, InvalidBic becomes BusinessErrorEffect under VALIDATION_MAPPER and ErrorEffect
     * under CODEWORD_MAPPER, and an IOException under VALIDATION_MAPPER becomes
     * UnknownErrorEffect.
     */
    fun toEffect(it: Throwable): InternalEffect = when (kind) {
        0 -> if (it is InvalidCodewordException) CodewordFailureEffect(it) else ErrorEffect(it)
        else -> when (it) {
            is NonIndividualBankAccount,
            is InvalidBic,
            is BadSelfEmployedStatus,
            is BicAndBankAccountMismatch,
            is InvalidBankAccount -> BusinessErrorEffect(it)
            else -> UnknownErrorEffect(it)
        }
    }

    /**
     * Shared instances: the actor uses the first three, and the store uses IDENTITY_MAPPER.
     */
    companion object {
        @JvmField
        val CODEWORD_MAPPER = EffectMapper(0)
        @JvmField
        val DISPOSABLE_MAPPER = EffectMapper(1)
        @JvmField
        val VALIDATION_MAPPER = EffectMapper(2)
        @JvmField
        val IDENTITY_MAPPER = EffectMapper(3)
    }
}
