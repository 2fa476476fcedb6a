/*
 * Assembles the service check feature store from the initial state, reducer, actor, news publisher
 * and bootstrapper, passing wishes through unchanged as actions.
 */
package app.servicecheck.store

import app.store.FeatureStore
import app.servicecheck.store.EmptyBase as ServicePaymentState
import io.reactivex.Observable

/**
 * ServiceCheckActor declares Any as its result, so it is cast to the Observable-returning function
 * type that FeatureStore takes.
 */
internal class ServiceCheckStore(
    initialState: ServicePaymentState,
    reducer: ServiceCheckReducer,
    actor: ServiceCheckActor = ServiceCheckActor(),
    newsPublisher: ServiceCheckNewsPublisher,
    val bootstrapper: ServiceCheckBootstrapper,
) : FeatureStore<ServicePaymentState, DecorationContent, ViewEvent, ConstraintContentLambda>(
    initialState, bootstrapper, wishToAction = IdentityMapper, actor = actor as (ServicePaymentState, DecorationContent) -> Observable<ViewEvent>,
    reducer = reducer, newsPublisher = newsPublisher
)
