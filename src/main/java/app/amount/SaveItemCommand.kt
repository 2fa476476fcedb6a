/*
 * Command built from a SaveItem effect, carrying the same id, name and amount.
 */
package app.amount

import java.math.BigDecimal

class SaveItemCommand(
    val id: Int,
    val name: String,
    val amount: BigDecimal,
) : Command()
