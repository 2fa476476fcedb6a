/*
 * Wires the actor, a fresh reducer and the effect mapper into a FeatureStore; wishes pass straight
 * through as actions, and the bootstrapper may emit a startup action.
 */
package app.cyradex

import app.store.FeatureStore

class CyraDexStore(
    initialState: FlowState,
    actor: CyraDexActor,
    val bootstrapper: DocumentBootstrapper
) : FeatureStore<FlowState, PhotoAction, DocumentEvent, Command>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishToAction = { wish -> wish },
    actor = actor,
    reducer = CyraDexReducer(),
    newsPublisher = DocumentEffectMapper()
)
