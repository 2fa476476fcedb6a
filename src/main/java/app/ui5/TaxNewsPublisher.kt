/*
 * Maps each effect to a UserAction to publish: UiAnchor gives UiFrame, UiCard gives UiGroup
 * (imported as UserContinue), and LanguageSelected and TaxInfoLoaded publish nothing. Action and
 * state are not read, and an unknown effect throws.
 */
package app.ui5

import kotlin.Function3 as MaterializerFunction
import app.ui5.UiGroup as UserContinue

class TaxNewsPublisher : MaterializerFunction<TaxAction, TaxEffect, TaxState, UserAction?> {

    override operator fun invoke(action: TaxAction, effect: TaxEffect, state: TaxState): UserAction? =
        when (effect) {
            is UiAnchor -> UiFrame.Instance
            
            is UiCard -> UserContinue.Instance
            
            // Остальные эффекты не дают новостей
            is LanguageSelected -> null
            is TaxInfoLoaded -> null
            else -> throw IllegalStateException("Unexpected effect: $effect")
        }
}
