/*
 * Leaves state unchanged for every effect; the exhaustive when forces a decision for each new
 * Effect subtype.
 */
package selfemployed.launcher

class StateReducer: (SelfEmployedState, Effect) -> SelfEmployedState {
    override fun invoke(state: SelfEmployedState, effect: Effect): SelfEmployedState = when(effect) {
        is InstalledEffect,
        is NotInstalledEffect,
        is DisposableEffect,
        is ErrorEffect,
        is NoopEffect -> state
    }
}
