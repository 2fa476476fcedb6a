/*
 * A CheckResult that carries a service's id, name and amount.
 */
package app.createcheck

import java.math.BigDecimal

class ServiceAddedResult(val id: Int, val name: String, val amount: BigDecimal) :
        CheckResult()
