/*
 * Effect holding the state's id, name and amount when saving is requested.
 */
package app.amount

import java.math.BigDecimal

class SaveItem(val id: Int, val name: String, val amount: BigDecimal) : Effect()
