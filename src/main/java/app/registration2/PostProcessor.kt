/*
 * Picks a follow-up action after each effect: FnsFeaturesState and NullNode start loading the
 * list, StringNode and ProductsShowcaseState load documents, ElementsLoaded asks for a list
 * refresh, and any other effect triggers nothing.
 */
package app.registration2

import kotlin.Function3 as MaterializerFunction
import app.registration2.ListKind as StartLoadingList
import app.registration2.StringKind as LoadDocuments
import app.registration2.NumberKind as RefreshList

class PostProcessor : MaterializerFunction<RegistrationAction, RegistrationEffect, State, RegistrationAction?> {
    override fun invoke(action: RegistrationAction, effect: RegistrationEffect, state: State): RegistrationAction? {
        return when (effect) {
            is FnsFeaturesState -> StartLoadingList.INSTANCE
            is NullNode -> StartLoadingList.INSTANCE
            is StringNode -> LoadDocuments.INSTANCE
            is ProductsShowcaseState -> LoadDocuments.INSTANCE
            is ElementsLoaded -> RefreshList.INSTANCE
            else -> null
        }
    }
}
