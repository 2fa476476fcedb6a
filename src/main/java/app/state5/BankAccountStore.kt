/*
 * Wires this feature's bootstrapper, actor, reducer and news publisher into a FeatureStore,
 * passing each wish through IDENTITY_MAPPER unchanged.
 */
package app.state5

import app.state5.SealedBase as InternalEffect
import app.store.FeatureStore

internal class BankAccountStore(
    initialState: State,
    reducer: EditBankAccountReducer,
    actor: BankAccountActor,
    newsPublisher: BankAccountNewsPublisher,
    val bootstrapper: BankAccountBootstrapper,
) : FeatureStore<State, BaseState, InternalEffect, News>(
    initialState,
    bootstrapper,
    { wish: BaseState -> EffectMapper.IDENTITY_MAPPER(wish) as BaseState },
    actor,
    reducer,
    null,
    newsPublisher
)
