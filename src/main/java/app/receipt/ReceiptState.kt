/*
 * Groups everything one receipt screen shows: the id and its colour, amount, date, client and
 * partner blocks, an optional QR bitmap, the status, each button's visibility and text, and the
 * service lines.
 */
package app.receipt

import android.graphics.Bitmap
import java.math.BigDecimal

data class ReceiptState(
    val receiptId: String,
    val receiptIdColor: Int,
    val amount: BigDecimal,
    val paymentDate: String,
    val client: ClientInfo,
    val clientDetailsVisible: Boolean,
    val partner: PartnerInfo,
    val qrCode: Bitmap?,
    val cancelVisible: Boolean,
    val cancelText: String,
    val status: StatusInfo,
    val sharedButton: CheckButtonColors,
    val sharedButtonVisible: Boolean,
    val offlineButtonVisible: Boolean,
    val offlineButtonText: String,
    val services: List<ServiceItem>
)
