/*
 * Transfer entry holding a count, a name and a BigDecimal amount.
 */
package app.transfer

import java.math.BigDecimal

class PaymentRecord(val count: Int, val name: String, val amount: BigDecimal): TransferBase()
