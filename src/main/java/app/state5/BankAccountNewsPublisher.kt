/*
 * Maps each effect to one news item for the UI, using neither the action nor the state. Validation
 * and edit outcomes stay separate, so a failed codeword gives InvalidCodewordNews while a rejected
 * BIC gives BusinessErrorNews.
 */
package app.state5

import app.state5.SealedBase as InternalEffect
import kotlin.Function3 as MaterializerFunction

class BankAccountNewsPublisher : MaterializerFunction<BaseState, InternalEffect, State, News> {

    /**
     * Each disposable is passed on inside the news item, and an unlisted effect throws.
     */
    override fun invoke(action: BaseState, effect: InternalEffect, state: State) = when (effect) {
        is ExpandedState -> HintExpandedNews
        is HiddenState -> BankAccountValidatedNews
        is ValidationStartedEffect -> ValidationStartedNews(effect.disposable)
        is ErrorEffect -> ErrorNews(effect.cause)
        is BusinessErrorEffect -> BusinessErrorNews(effect.cause)
        is UnknownErrorEffect -> UnknownErrorNews(effect.cause)

        is CollapsedState -> BankAccountEditedNews
        is CodewordFailureEffect -> InvalidCodewordNews(effect.cause)
        is DisposableEffect -> EditStartedNews(effect.disposable)
        else -> throw IllegalStateException("Unexpected effect: $effect")
    }
}
