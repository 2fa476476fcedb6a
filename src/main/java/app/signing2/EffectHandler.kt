/*
 * Decides which news Action, if any, follows each Effect; null means nothing is published. Most
 * effects map one to one. Signing-code results also need state.documentInfo, which StateReducer
 * sets only on DocumentInfoLoaded, so they publish nothing until document info has arrived.
 */
package app.signing2

import kotlin.Function3 as MaterializerFunction
import app.signing2.DocumentSigningEvent as Event
import ru.mirorio.registration.repository.exception.CodeTimeoutException
import ru.mirorio.registration.repository.exception.SignatureBlockedException

internal class EffectHandler : MaterializerFunction<Event, Effect, State, Action?> {
    override fun invoke(action: Event, effect: Effect, state: State): Action? {
        // The when covers every Effect subtype here; ViewEvent and PdfPayload publish nothing.
        return when (effect) {
            is DocumentLoadStarted -> DocumentLoadingOnAction
            is DocumentLoadFailed ->LoadFailedAction(effect.cause)
            is DocumentLoaded -> FileSelectedAction(effect.fileUri)
            is DocumentInfoLoading -> DocumentInfoLoadingAction
            is DocumentInfoLoaded -> LoadingLayoutConfiguration
            is GenericError->ErrorAction(effect.cause)
            is ViewEvent -> null
            is SigningCodeError ->
                when (effect.cause) {
                    is SignatureBlockedException -> {
                        // Blocked and timed-out codes both become SigningBlockedAction carrying
                        // the exception's expiry offset; any other cause falls through to
                        // UnknownErrorAction.
                        val documentInfo = state.documentInfo
                        if (documentInfo != null) {
                            SigningBlockedAction(
                                documentInfo,
                                effect.cause,
                                effect.cause.data.timeoutExpirationUnixOffset
                            )
                        } else null
                    }

                    is CodeTimeoutException -> {
                        // Same mapping as the blocked case; the offset is read from this
                        // exception's own data.
                        val documentInfo = state.documentInfo
                        if (documentInfo != null) {
                            SigningBlockedAction(
                                documentInfo,
                                effect.cause,
                                effect.cause.data.timeoutExpirationUnixOffset
                            )
                        } else null
                    }
                    else -> UnknownErrorAction(effect.cause)
                }
            is SigningCodeReceived ->{
                // The code is published only together with document info, so a code that arrives
                // before the info is dropped.
                val documentInfo = state.documentInfo
                if (documentInfo != null) {
                    SigningCodeReceivedAction(
                        effect.documentSigningCodeModel,
                        documentInfo
                    )
                } else null
            }
            is PdfPayload -> null
        }
    }
}
