package app.timeout

import app.profile.ProfileWithFlag
import ru.mirorio.sso.exception.WrongCodewordException
import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException

/**
 * What the codeword verification tells its parent: the checked codeword ([CodewordResult]) when a
 * check-only strategy passes without a token exchange after it, the token an exchange gave
 * ([TokenResult]), or a failure the screen does not show itself ([ErrorResult]: not a wrong
 * codeword, not a block with a timer).
 */
class VerificationNewsPublisher : (VerificationWish, CodewordEffect, State) -> VerificationResult? {

    override fun invoke(wish: VerificationWish, effect: CodewordEffect, state: State): VerificationResult? = when (effect) {
        is CodewordTimerTick -> {
            val strategy = state.strategy
            if (strategy is ProfileWithFlag && !strategy.enabled) CodewordResult(state.codeword) else null
        }
        is TokenReceivedEffect -> TokenResult(effect.token)
        is ErrorEffect -> errorOf(effect.cause)
        is FailureEffect -> errorOf(effect.cause)
        else -> null
    }

    private fun errorOf(cause: Throwable): VerificationResult? =
        if (cause is WrongCodewordException || cause is CheckPasswordOrCodewordTimeoutException) null else ErrorResult(cause)
}
