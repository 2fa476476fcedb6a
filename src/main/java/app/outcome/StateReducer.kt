/*
 * Computes the next ViewerState from an effect. Only three effects change it: DisposeEffect sets
 * Loading with the disposable, FullCheckAction sets LoadingSuccess with the check, and
 * LoadErrorEffectWithCause sets LoadingFailed with the cause. Every other effect returns the same
 * state.
 */
package app.outcome

import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

internal class StateReducer : Function2<ViewerState, ChecksAction, ViewerState> {

    override fun invoke(
        state: ViewerState,
        effect: ChecksAction
    ) = when (effect) {
        is LoadErrorEffectWithCause -> state.copy(
            fullCheckLoadingResult = LoadingFailed(effect.cause)
        )

        is DisposeEffect -> state.copy(
            fullCheckLoadingResult = Loading(effect.disposable)
        )

        is Ready -> state

        is CancelLoadEffect -> state

        is LoadErrorEffect -> state
        is BoolOutcome -> state

        is ReceiptIdEffect -> state

        is Idle -> state

        is OpenLinkEffect -> state

        is ErrorEffect -> state

        is ValidationFailedEffect -> state

        is DisposableEffect -> state

        is CopiedCheckEffect -> state
        is DuplicateLinkEffect -> state

        is FullCheckAction -> state.copy(
            fullCheckLoadingResult = LoadingSuccess(effect.fullCheck)
        )
        else -> state
    }

}
