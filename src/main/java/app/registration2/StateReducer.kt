/*
 * Each known effect replaces one State field through copy, and any other effect returns the
 * incoming state unchanged. The registration status effect does more: after swapping the status,
 * it reads shouldOpenRegistration from the new state and adds or removes ConstantValue.THIRD in
 * the elements to match.
 */
package app.registration2

import collections.CollectionUtils2

class StateReducer : Function2<State, RegistrationEffect, State> {
    override fun invoke(state: State, effect: RegistrationEffect): State {
        var newState2 = state
        when (effect) {
            is ElementsLoaded -> {
                newState2 = state.copy(elements = effect.elements)
            }
            is FlagNode -> {
                newState2 = state.copy(shouldReviewPermissions = effect.value)
            }
            is IndexNode -> {
                newState2 = state.copy(unreadConversationCount = effect.value)
            }
            is DepthNode -> {
                newState2 = state.copy(unreadNotificationCount = effect.value)
            }
            is FnsFeaturesState -> {
                newState2 = state.copy(fnsFeaturesToggle = effect.featuresToggle)
            }
            is ProductsShowcaseState -> {
                newState2 = state.copy(productsShowcaseStateModel = effect.productsShowcaseStateModel)
            }
            is DocumentsLoadedState -> {
                newState2 = state.copy(documentsStateModel = effect.documentsStateModel)
            }
            is RegistrationStatusEffect -> {
                val newState = state.copy(registrationStatus = effect.registrationStatus)
                var newItems = newState.elements
                // The match is by equality; found shows whether THIRD is already present, so it is
                // never inserted twice.
                val found = newItems.find { it == ConstantValue.THIRD }
                // Put the item first when it should be shown, drop it otherwise
                if (!newState.shouldOpenRegistration || found != null) {
                    if (found != null && !newState.shouldOpenRegistration) {
                        // state.elements and newState.elements are the same list here, because the
                        // copy only changed the status.
                        val x = CollectionUtils2.toArrayList(state.elements)
                        newItems = x
                        x.remove(ConstantValue.THIRD)
                    }
                } else {
                    // Example: status Unregistering, with no reviewable or unread documents and no
                    // permissions to review, makes shouldOpenRegistration true, so THIRD goes in
                    // at index 0.
                    val x = CollectionUtils2.toArrayList(state.elements)
                    newItems = x
                    x.add(0, ConstantValue.THIRD)
                }
                // Returns here directly instead of through newState2, so both the status and the
                // list change land in one copy.
                return newState.copy(elements = newItems)
            }
            is SpanNode -> {
                // No branch of this reducer ever sets the flag back to false.
                newState2 = state.copy(needToOpenVskByPush = true)
            }
            else -> {}
        }
        return newState2
    }
}
