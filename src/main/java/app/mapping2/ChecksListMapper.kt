/*
 * Turns a checks-list response into one page of receipt summaries, converting each amount to
 * BigDecimal and copying the other fields in constructor order.
 */
package app.mapping2

import app.flags2.ChecksPage
import app.flags2.ReceiptSummary
import ru.mirorio.dashboard.ribs.repository.dto.ChecksListResponseDto

class ChecksListMapper : (ChecksListResponseDto) -> ChecksPage {
    override fun invoke(dto: ChecksListResponseDto): ChecksPage {
        // Passed through unchanged as the page cursor.
        val cursor = dto.value.continuationToken
        val items = dto.value.items.map { item ->
            ReceiptSummary(
                item.number,
                item.active,
                item.amount.toBigDecimal(),
                item.paymentDate,
                item.encryptedReceiptLink
            )
        }
        return ChecksPage(cursor, items)
    }
}
