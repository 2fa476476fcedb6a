/*
 * Effect carrying an amount already cut to at most two decimal places.
 */
package app.amount

import java.math.BigDecimal

class SetAmount(val amount: BigDecimal) : Effect()
