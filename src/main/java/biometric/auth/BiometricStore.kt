package biometric.auth

import actions2.ReducerRouter
import cd.StateReducer
import store.BaseStore

internal class BiometricStore(
    initialState: BiometricState,
    bootstrapper: BiometricBootstrapper,
    actor: BiometricActor,
) : BaseStore<BiometricState, BasicTextFieldContent, BiometricWish, ProfileEffect>(
    initialState,
    bootstrapper = bootstrapper,
    actor = actor,
    reducer = StateReducer(16),
    newsPublisher = ReducerRouter(15),
) {
    val bootstrapper = bootstrapper
}
