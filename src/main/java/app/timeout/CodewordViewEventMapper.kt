package app.timeout

import ribs.verification.CodewordForgotten
import ribs.verification.CodewordSent
import ribs.verification.CodewordTyped
import ribs.verification.CodewordViewEvent

/**
 * The codeword verification screen's events as the feature's wishes: the typed codeword is kept
 * ([SubmitCodewordWish]), "next" checks it or exchanges it for a token ([ResendTimerDisposedWish]).
 * A forgotten codeword is not the feature's (the node tells the parent).
 */
object CodewordViewEventMapper : (CodewordViewEvent) -> VerificationWish? {

    override fun invoke(event: CodewordViewEvent): VerificationWish? = when (event) {
        is CodewordTyped -> SubmitCodewordWish(event.codeword)
        is CodewordSent -> ResendTimerDisposedWish
        is CodewordForgotten -> null
    }
}
