/*
 * Applies each Effect to State: only download progress and loaded document info change it, and
 * strategy is never touched.
 */
package app.signing2

import kotlin.Function2

internal class StateReducer() : Function2<State, Effect, State> {
    override fun invoke(state: State, effect: Effect): State {
        // PdfPayload sets isDocDownloading, while DocumentLoaded and DocumentLoadFailed clear it.
        // For example, a download that starts and then yields CachedFileResult takes the flag
        // false→true→false.
        return when (effect) {
            is ViewEvent -> state
            is DocumentInfoLoading -> state
            is DocumentInfoLoaded -> state.copy(documentInfo = effect.documentInfo)

            is DocumentLoadFailed -> state.copy(
                isDocDownloading = false
            )

            is PdfPayload -> state.copy(
                isDocDownloading = true
            )

            is DocumentLoaded -> state.copy(isDocDownloading = false)
            is GenericError -> state
            is SigningCodeError -> state
            is SigningCodeReceived -> state

            is DocumentLoadStarted -> state
        }
    }
}
