package app.receipt

import java.math.BigDecimal

/**
 * One row of the receipt's service list. amount goes through CurrencyFormatter.
 */
data class ServiceItem(
    val name: String,
    val amount: BigDecimal
)
