/*
 * Promo screen state: optional feature flags plus the text field state.
 */
package app.promocode2

import app.model.ModelBase
import banking.FlagTriple

data class PromoState(val featuresToggle: FlagTriple?,
                      val promoCodeEditTextState: PromoCodeEditTextState
) : ModelBase()
