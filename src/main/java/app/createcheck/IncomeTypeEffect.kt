/*
 * Effect holding an IncomeType; StateReducer stores it, and EffectMapper returns null.
 */
package app.createcheck

import payment.copy.IncomeType

class IncomeTypeEffect(val type: IncomeType) : UiEffect()
