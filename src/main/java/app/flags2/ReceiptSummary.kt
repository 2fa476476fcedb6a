package app.flags2

import java.math.BigDecimal
import java.util.Date

/**
 * Короткая информация о чеке.
 * @property number номер чека
 * @property amount сумма
 * @property paymentDate дата оплаты
 * @property encryptedReceiptLink закодированная ссылка на чек
 */
class ReceiptSummary (
    val number: String,
    val isPaid: Boolean,
    val amount: BigDecimal,
    val paymentDate: Date,
    val encryptedReceiptLink: String
)
