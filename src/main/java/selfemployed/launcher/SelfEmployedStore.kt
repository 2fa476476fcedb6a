/*
 * Assembles a FeatureStore from the given initial state, bootstrapper and actor, adding a fresh
 * StateReducer for state and a ResultMapper as news publisher.
 */
package selfemployed.launcher

import app.store.FeatureStore as BaseStore

class SelfEmployedStore(initialState: SelfEmployedState,
                                         actor: SelfEmployedActor,
                                         val bootstrapper: Bootstrapper):
    BaseStore<SelfEmployedState, SelfEmployedAction, Effect, Result>(
        initialState = initialState,
        bootstrapper = bootstrapper,
        actor = actor,
        reducer = StateReducer(),
        newsPublisher = ResultMapper()
    )
