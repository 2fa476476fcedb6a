/*
 * Wires the tax reducer, actor, news publisher and bootstrapper into a FeatureStore and uses
 * actions directly as wishes through IdentityWishMapper.
 */
package app.ui5

import feature.FeatureStore

class TaxStore(
   initialState: TaxState,
   reducer: TaxReducer,
   actor: TaxActor,
   newsPublisher: TaxNewsPublisher,
   val bootstrapper: TaxBootstrapper,
) : FeatureStore<TaxState, TaxAction, TaxAction, TaxEffect, UserAction>(
   initialState = initialState,
   bootstrapper = bootstrapper,
   wishToAction = IdentityWishMapper.IDENTITY,
   actor = actor,
   reducer = reducer,
   newsPublisher = newsPublisher
)
