package app.ui5

import kotlin.Function3 as MaterializerFunction

class TaxNewsPublisher : MaterializerFunction<TaxAction, TaxEffect, TaxState, UserAction?> {

    /**
     * The when has no else, so every new effect also needs a branch here.
     */
    override operator fun invoke(action: TaxAction, effect: TaxEffect, state: TaxState): UserAction? =
        when (effect) {
            is UiAnchor -> UiFrame
            
            is UiCard -> UserContinue
            
            // Остальные эффекты не дают новостей
            is LanguageSelected -> null
            is TaxInfoLoaded -> null
        }
}
