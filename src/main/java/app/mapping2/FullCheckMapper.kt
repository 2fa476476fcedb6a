/*
 * Maps a full check response into FullCheckModel, turning amounts into BigDecimal and dates into
 * Calendar instances. The active flag prefers the offline receipt's own flag. When that flag is
 * null, the check counts as active exactly when it has no cancellation time, so a null flag with a
 * cancellation time gives false. The raw offline flag is also passed on separately, so the model
 * holds both the derived and the original value.
 */
package app.mapping2

import app.flags2.FullCheckModel
import app.flags2.ServiceItem
import java.util.Calendar
import ru.mirorio.dashboard.ribs.repository.dto.FullCheckResponseDto

class FullCheckMapper : (FullCheckResponseDto) -> FullCheckModel {
    override fun invoke(dto: FullCheckResponseDto): FullCheckModel {
        return with(dto.value) {
            FullCheckModel(
                receiptId,
                amount.toBigDecimal(),
                Calendar.getInstance().apply {
                    // Calendar.getInstance uses the default zone and locale; only the instant
                    // comes from paymentDate.
                    time = paymentDate
                },
                clientInn,
                clientName,
                partnerName,
                partnerInn,
                null,
                link,
                linkFNS,
                sourceType,
                serviceItems.map {
                    ServiceItem(
                        it.name,
                        it.amount.toBigDecimal()
                    )
                },
                offlineReceiptActive ?: (cancellationTime == null),
                cancellationTime?.let {
                    // Without a cancellation time this stays null instead of defaulting to now.
                    Calendar.getInstance().apply {
                        time = it
                    }
                },
                offlineReceiptActive,
                offlineReceiptStatus,
                offlineReceiptErrorStatus,
                offlineReceiptErrorTitle,
                offlineReceiptErrorMessage,
                offlineReceiptDuplicateReceiptLink
            )
        }
    }
}
