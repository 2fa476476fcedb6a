/*
 * Chooses the one-off event, if any, to publish for an effect; null means no event. For NoteState
 * and MenuState the filters model comes from the state, and for FiltersChangedEffect it comes from
 * the effect. Download and failure effects carry their payload over, and page effects produce
 * nothing.
 */
package app.states

import kotlin.Function3 as MaterializerFunction

internal class EffectToEventMapper : MaterializerFunction<Wish, Effect, State, Event?> {

    override fun invoke(action: Wish, effect: Effect, state: State): Event? {
        return when (effect) {
            is NoteState -> FiltersOpenedEvent(state.filtersModel)
            is DocumentsPageEffect -> null
            is FiltersChangedEffect -> FiltersAppliedEvent(effect.filtersModel)

            is DownloadFileEffect -> FileDownloadEvent(
                effect.fileUri, effect.title
            )

            is LoadFailedEffect -> ErrorEvent(effect.cause)

            is FooterState -> QueryState.INSTANCE

            is HeaderState,
            is ItemState,
            -> null

            is MenuState -> FiltersClearedEvent(
                filtersModel = state.filtersModel
            )

            else -> null
        }
    }

}
