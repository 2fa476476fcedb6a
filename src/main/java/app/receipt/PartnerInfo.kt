/*
 * Partner name, partnerInn and a visibility flag that ReceiptView renders.
 */
package app.receipt

data class PartnerInfo(
    val partnerName: String,
    val partnerInn: String,
    val isVisible: Boolean
)
