/*
 * Builds the registration store from its initial state, bootstrapper and actor, with passthrough
 * wishes, reducer, post-processor and news publisher.
 */
package app.registration2

import mvi.FeatureStore
import app.registration2.JsonValue as RegistrationModel

class RegistrationStore(
    initialState: State,
    actor: DashboardActor,
    val bootstrapper: CachedSourceBootstrapper
) : FeatureStore<RegistrationAction, RegistrationEffect, State, RegistrationModel>(
    initialState,
    bootstrapper,
    WishPassthrough,
    actor,
    StateReducer(),
    PostProcessor(),
    NewsPublisher()
)
