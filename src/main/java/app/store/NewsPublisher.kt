/*
 * Maps each store effect to news for the view: load errors, successes and errors each become a
 * news object, reload gives NoNews, and the remaining effects give null.
 */
package app.store

import kotlin.Function3 as MaterializerFunction

class NewsPublisher : MaterializerFunction<Action, Effect, State2, News?> {
    override fun invoke(action: Action, effect: Effect, state: State2): News? {
        // The when has no else branch, so adding an Effect subtype breaks compilation until it is
        // handled here.
        return when (effect) {
            is ReloadEffect -> NoNews
            is LoadErrorResult -> FailureEffect(type = effect.cause)
            is SuccessResult -> TaxInfoEffect(tax = effect.result)
            is ErrorResult -> ErrorEffect(type = effect.cause)
            is FailUrlResult,
            is ExitEffect,
            is OpenSettingsEffect,
            is ClosePhotoEffect,
            is ResetEffect -> null
        }
    }
}
