/*
 * Turns effects into one-off news for the screen without looking at the state; effects that only
 * change state publish nothing.
 */
package app.documents6

import app.documents6.State as State2
import kotlin.Function3 as MaterializerFunction3

class NewsPublisher : MaterializerFunction3<Header, Effect, UploadDocsState, State2?> {
    override fun invoke(action: Header, effect: Effect, state: UploadDocsState): State2? {
        // No else branch, so each new Effect subtype must be mapped here, to news or to null.
        return when (effect) {
            is Ignored -> Unchanged
            is DocumentPageEffect ->
                DocumentDetails(effect.type, effect.citizenship, effect.required, effect.docTitle, effect.docSubtitle)
            is PhotoLoadFailed ->
                FailureWithCause(effect.type, effect.cause)
            is SetDocTypeEffect ->
                if (effect.enabled)
                    // Enabled comes from the actor's ReplaceTypeWish: an entry with isError true
                    // gives Loading, a clean or missing entry gives Idle.
                    Loading(effect.type)
                else
                    Idle(effect.type)
            is ErrorEffect -> Failure(effect.cause)
            is Dismiss -> DismissNews
            is Nothing -> NothingNews
            is Stop -> StopNews
            is CitizenshipSet, is Reset, is DocsLoaded, is PhotoLoaded, is PhotoSaved, is PhotoDeleting, is PhotoDeleted, is PhotoSelected, is StartLoading -> null
        }
    }
}
