/*
 * Wires PermissionsActor, Reducer and NewsPublisher into an MVICore feature. Wishes pass through
 * unchanged as actions, and the bootstrapper may fire Up at start.
 */
package app.nav

import com.badoo.mvicore.feature.BaseFeature

internal class PermissionsStore(
    initialState: State2,
    reducer: Reducer,
    actor: PermissionsActor,
    val bootstrapper: PermissionsBootstrapper,
) : BaseFeature<PermissionsAction, PermissionsAction, Effect, State2, Result>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishToAction = { it },
    actor = actor,
    reducer = reducer,
    newsPublisher = NewsPublisher(),
)
