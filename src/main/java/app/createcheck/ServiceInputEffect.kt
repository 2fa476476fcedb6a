/*
 * Effect that leaves state unchanged; EffectMapper turns it into ServiceAddedResult.
 */
package app.createcheck

import java.math.BigDecimal

class ServiceInputEffect(val serviceId: Int, val name: String, val amount: BigDecimal) : UiEffect()
