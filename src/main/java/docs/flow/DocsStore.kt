/*
 * Builds the docs feature from the reducer, actor, news publisher and bootstrapper it is given.
 * Wishes reach the actor unchanged, and the bootstrapper stays reachable as a public property.
 */
package docs.flow

import app.store.FeatureStore

class DocsStore(
    initialState: DocsState,
    reducer: DocsReducer,
    actor: DocsActor,
    newsPublisher: DocsNewsPublisher,
    val bootstrapper: DocsBootstrapper,
) : FeatureStore<DocsState, DocsAction, DocsEffect, DocsNews>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishToAction = DocsWishMapper.IDENTITY,
    actor = actor,
    reducer = reducer,
    newsPublisher = newsPublisher
)
