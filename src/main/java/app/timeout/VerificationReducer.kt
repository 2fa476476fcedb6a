/*
 * Post-processes actor effects into follow-up wishes. A codeword timeout error with a nonzero
 * timeoutMs becomes a TimeoutWish. A CodewordTimerTick becomes an ExchangeTokenWish only when the
 * CheckOnlyStrategy is enabled. Every other effect yields null, so no further wish follows.
 */
package app.timeout

import com.badoo.mvicore.element.PostProcessor
import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException
import app.profile.ProfileWithFlag as CheckOnlyStrategy
import app.profile.ProfileHolder as TokenExchangeStrategy

class VerificationReducer : PostProcessor<VerificationWish, CodewordEffect, State> {
    override fun invoke(
        action: VerificationWish,
        effect: CodewordEffect,
        state: State,
    ): VerificationWish? =
        when (effect) {
            is ErrorEffect ->
                effect.cause
                    .let { error ->
                        when {
                            // A timeoutMs of 0 yields null and starts no countdown, while 45_000
                            // yields a TimeoutWish. Other error types also yield null.
                            error is CheckPasswordOrCodewordTimeoutException && error.data.timeoutMs != 0L ->
                                TimeoutWish(error)

                            else -> null
                        }
                    }
            is CodewordTimerTick ->
                when (val strategy = state.strategy) {
                    is CheckOnlyStrategy -> if (strategy.enabled) ExchangeTokenWish else null

                    is TokenExchangeStrategy -> null
                    else -> throw IllegalStateException("No codeword strategy ${strategy::class.java.name}")
                }

            is CodewordSubmittedEffect,
            is CodewordNoop,
            is DisposableEffect,
            is CodewordTimerStop,
            is ResendTimerStartedEffect,
            is ResendTimerTickEffect,
            is ResendTimerDisposedEffect,
            is FailureEffect,
            is TokenReceivedEffect ->
                null
        }
}
