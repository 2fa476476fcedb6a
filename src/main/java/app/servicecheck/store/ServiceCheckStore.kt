package app.servicecheck.store

import app.store.FeatureStore

/**
 * Only bootstrapper is kept as a property, and actor defaults to a new ServiceCheckActor.
 */
internal class ServiceCheckStore(
    initialState: ServicePaymentState,
    reducer: ServiceCheckReducer,
    actor: ServiceCheckActor = ServiceCheckActor(),
    newsPublisher: ServiceCheckNewsPublisher,
    val bootstrapper: ServiceCheckBootstrapper,
) : FeatureStore(
    initialState, bootstrapper, wishMapper = IdentityMapper, actor,
    reducer, newsPublisher = newsPublisher
)
