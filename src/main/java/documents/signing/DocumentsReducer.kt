/*
 * Folds effects into State: DocumentsStateChanged replaces the documents model, StrategyReset
 * swaps an ActsSigning strategy for ActsSigning(null) and keeps any other strategy, and every
 * other effect returns the state unchanged.
 */
package documents.signing

import signing2.ActsSigning

class DocumentsReducer : Function2<State, AllPermissionsConfiguration, State> {

	override fun invoke(
		state: State,
		effect: AllPermissionsConfiguration
	) = when (effect) {
		is DocumentsStateChanged -> state.copy(documentsStateModel = effect.documentsStateModel)
		is StrategyReset -> state.copy(strategy = state.strategy.let { if (it is ActsSigning) ActsSigning(null) else it })
		is MessageType,
		is Failure,
		is PlaceholderSlots,
		is DocumentSelected,
		is DocumentOpened,
		is ActsLoaded,
		is ViewEvent -> state
	}
}
