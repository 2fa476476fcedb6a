package app.registration2

import kotlin.Function3 as MaterializerFunction

/**
 * Chains follow-up actions: toggles or NullNode start list loading, the showcase or StringNode
 * loads documents, and loaded elements refresh the list.
 */
class PostProcessor : MaterializerFunction<RegistrationAction, RegistrationEffect, State, RegistrationAction?> {
    override fun invoke(action: RegistrationAction, effect: RegistrationEffect, state: State): RegistrationAction? {
        return when (effect) {
            is FnsFeaturesState -> StartLoadingList
            is NullNode -> StartLoadingList
            is StringNode -> LoadDocuments
            is ProductsShowcaseState -> LoadDocuments
            is ElementsLoaded -> RefreshList
            else -> null
        }
    }
}
