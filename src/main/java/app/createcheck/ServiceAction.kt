/*
 * Action holding a service id, name and BigDecimal amount.
 */
package app.createcheck

import java.math.BigDecimal

class ServiceAction(val serviceId: Int, val name: String, val amount: BigDecimal) : CheckAction()
