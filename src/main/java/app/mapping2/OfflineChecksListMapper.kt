/*
 * Maps offline checks into receipt summaries field by field like a checks page, but returns a bare
 * list with no continuation cursor.
 */
package app.mapping2

import app.flags2.ReceiptSummary
import ru.mirorio.dashboard.ribs.repository.dto.OfflineChecksListResponseDto

class OfflineChecksListMapper : (OfflineChecksListResponseDto) -> List<ReceiptSummary> {
    override fun invoke(dto: OfflineChecksListResponseDto): List<ReceiptSummary> {
        return dto.value.items.map { item ->
            ReceiptSummary(
                item.number,
                item.active,
                item.amount.toBigDecimal(),
                item.paymentDate,
                item.encryptedReceiptLink
            )
        }
    }
}
