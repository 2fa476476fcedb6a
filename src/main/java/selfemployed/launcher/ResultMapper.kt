/*
 * Maps each effect to the Result the store publishes, ignoring action and state; handle and error
 * effects pass their payload through, and the exhaustive when needs a new branch for any new
 * Effect subtype.
 */
package selfemployed.launcher

import kotlin.Function3 as MaterializerFunction

class ResultMapper: MaterializerFunction<SelfEmployedAction, Effect, SelfEmployedState, Result> {
    override fun invoke(action: SelfEmployedAction, effect: Effect, state: SelfEmployedState): Result = when(effect) {
        is InstalledEffect -> EmptyResult
        is NotInstalledEffect -> LoadingResult
        is DisposableEffect -> DisposableResult(effect.disposable)
        is ErrorEffect -> ErrorResult(effect.cause)
        is NoopEffect -> CompletedResult
    }
}
