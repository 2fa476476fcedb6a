/*
 * Assembles the feature from the initial state, the bootstrapper, EffectMapper.IDENTITY cast to
 * (Action) -> Action, the actor, a fresh StateReducer and a NewsPublisher.
 */
package app.event

class FeatureStore(

        initialState: State,
        actor: Actor,

        val bootstrapper: Bootstrapper

) : mvi.FeatureStore
        <Action, Effect, State, Update>(
        initialState, bootstrapper, EffectMapper.IDENTITY as (Action) -> Action, actor, StateReducer(), newsPublisher = NewsPublisher())
