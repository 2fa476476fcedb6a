/*
 * Reacts to news for an ActsListInteractor and acts only through that interactor's source
 * backstack and its newsConsumer. The mode is fixed at construction and decides which input type
 * accept expects. Each branch casts the incoming object without checking it, so a wrong type
 * throws ClassCastException.
 */
package password.auth

import app.acts2.ActsListInteractor
import app.auth.model.PasswordResult as AuthResult
import app.auth.model.FailedResult
import passwordoutput.PasswordCancelledOutput as IdleResult
import passwordoutput.PasswordSavedOutput as LoadingResult
import app.model2.ActionState
import app.model2.AuthBase
import app.model2.CodewordAuth
import app.model2.PasswordFailed as FailureCause
import app.model2.PasswordAccepted as LoadingState
import app.model2.PinAuth as ResetAuth
import app.model2.TokenAuth
import app.backstack.setConfiguration
import app.backstack.Backstack
import app.news.NewsConsumer

class EventForwarder(
    val parent: ActsListInteractor,
    val mode: Int
) : NewsConsumer {
    override fun accept(o: Any) {
        when (mode) {
            // Mode 0 routes auth events to the backstack, other modes forward results to the consumer
            0 -> {
                val authEvent = o as AuthBase
                parent.apply {
                    // A ResetAuth replaces the backstack configuration with PdfPayload.
                    // CodewordAuth and any other AuthBase subtype fall through with no effect.
                    when (authEvent) {
                        is ResetAuth -> {
                        (source as Backstack).setConfiguration(
                            PdfPayload
                        )
                    }
                    is ActionState -> {
                    com.bumptech.glide.b.L(
                        source as Backstack,
                        ConstraintContentLambda
                    )
                }
                is TokenAuth -> {
                // The token carried by TokenAuth is passed on inside a SetNewPassword, which keeps
                // it for parcelling.
                com.bumptech.glide.b.L(
                    source as Backstack,
                    SetNewPassword(authEvent.token)
                )
            }
            is CodewordAuth -> {
        }
        }
        }
            }

            else -> {
                val result = o as AuthResult
                parent.apply {
                    when (result) {
                        is LoadingResult -> {
                        // A LoadingResult becomes the LoadingState object, and a FailedResult
                        // keeps its cause in a FailureCause. An IdleResult produces no news.
                        newsConsumer.accept(LoadingState)
                    }

                    is FailedResult -> {
                    newsConsumer.accept(FailureCause(result.cause))
                }

                is IdleResult -> {
            }
            }
            }
            }
        }
    }
}
