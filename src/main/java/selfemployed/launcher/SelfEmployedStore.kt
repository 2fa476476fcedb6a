package selfemployed.launcher

import w0.BaseStore

/**
 * The bootstrapper starts the flow with InitAction unless the app is already installed.
 */
class SelfEmployedStore(initialState: SelfEmployedState,
                                         actor: SelfEmployedActor,
                                         val bootstrapper: Bootstrapper):
    BaseStore<SelfEmployedState, SelfEmployedAction, Effect, Result>(
        initialState,
        bootstrapper,
        actor,
        StateReducer(),
        ResultMapper()
    )
