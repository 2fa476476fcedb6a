/*
 * Wires the pin-auth store by passing BaseStore the initial state, bootstrapper, biometric actor,
 * a PinAuthReducer and a PinAuthNewsPublisher.
 */
package app.pinauth

import app.pinauth.PinAuthNewsPublisher as ReducerRouter
import biometric.auth.BiometricActor
import app.pinauth.PinAuthReducer as StateReducer
import store.BaseStore

class PinAuthRib(
    initialState: PinAuthState,
    actor: BiometricActor,
    val bootstrapper: PinAuthBootstrapper
) : BaseStore<PinAuthAction, PinAuthEffect, PinAuthState>(
    initialState,
    bootstrapper,
    actor,
    StateReducer(19),
    ReducerRouter(17)
)
