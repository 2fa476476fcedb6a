/*
 * Maps each effect to the news event it publishes, ignoring the action and state arguments.
 * Effects with data pass it into a matching state object, MessageType, PlaceholderSlots and
 * ViewEvent map to fixed objects, and DocumentsStateChanged publishes nothing. The when has no
 * else branch, so a new effect type needs a case here and in DocumentsReducer.
 */
package documents.signing

import kotlin.Function3 as MaterializerFunction

class DocumentsNewsPublisher: MaterializerFunction<ConfirmationBySmsData, AllPermissionsConfiguration, State, AnimatedVisibilityBody?> {

    override fun invoke(action: ConfirmationBySmsData, effect: AllPermissionsConfiguration, state: State) =
        when(effect) {
            is ActsLoaded -> ActsLoadedState(actsList = effect.actsList)
            is MessageType -> DecorationUpdateScope
            is Failure -> FailureState(cause = effect.cause)
            is PlaceholderSlots -> DecorationColorProvider
            is DocumentSelected -> DocumentSelectedState(documentId = effect.documentId)
            is DocumentOpened -> DocumentOpenedState(documentId = effect.documentId)
            is StrategyReset -> StrategyResetState(documentId = effect.documentId)
            is ViewEvent -> WaitingConfiguration
            is DocumentsStateChanged -> null
        }
}
