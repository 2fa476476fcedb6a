/*
 * After an effect, decides whether the store should dispatch a follow-up action: only
 * FailUrlResult yields one, a FailUrlAction with its failUrl, and every other effect yields null.
 */
package app.store

import kotlin.Function3 as MaterializerFunction

class PostProcessor : MaterializerFunction<Action, Effect, State2, FailUrlAction?> {
    override fun invoke(action: Action, effect: Effect, state: State2): FailUrlAction? {
        return when (effect) {
            is ReloadEffect,
            is LoadErrorResult,
            is SuccessResult,
            is ExitEffect,
            is OpenSettingsEffect,
            is ClosePhotoEffect,
            is ErrorResult,
            is ResetEffect -> null
            is FailUrlResult -> FailUrlAction(effect.failUrl)
        }
    }
}
