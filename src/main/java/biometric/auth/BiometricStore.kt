/*
 * Wires the biometric state, bootstrapper and actor into a BaseStore, with reducer and news
 * publisher instances selected by the codes 16 and 15.
 */
package biometric.auth

import biometric.auth.BiometricNewsPublisher as ReducerRouter
import biometric.auth.BiometricReducer as StateReducer
import store.BaseStore

internal class BiometricStore(
    initialState: BiometricState,
    bootstrapper: BiometricBootstrapper,
    actor: BiometricActor,
) : BaseStore<ProfileEffect, DecorationContent, BiometricState>(
    initialState,
    bootstrapper = bootstrapper,
    actor = actor,
    reducer = StateReducer(16),
    newsPublisher = ReducerRouter(15),
) {
    /**
     * Keeps the bootstrapper reachable as a public property of the store.
     */
    val bootstrapper = bootstrapper
}
