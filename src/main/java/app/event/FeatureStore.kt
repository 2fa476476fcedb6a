package app.event

/**
 * IDENTITY is passed here, so anything it receives must already be an Action.
 */
class FeatureStore(

        initialState: State,
        actor: Actor,

        val bootstrapper: Bootstrapper

) : w0.g_2
        <Action, Effect, State, Update>(
        initialState, bootstrapper, EffectMapper.IDENTITY, actor, StateReducer(), newsPublisher = NewsPublisher())
