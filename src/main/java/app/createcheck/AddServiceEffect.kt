/*
 * Effect carrying a service id, name and amount; StateReducer replaces any service with that id.
 */
package app.createcheck

import java.math.BigDecimal

class AddServiceEffect(val serviceId: Int, val name: String, val amount: BigDecimal) : UiEffect()
