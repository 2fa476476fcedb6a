/*
 * Maps a ViewerState to the GalleViaResult the receipt viewer renders. When the state's loading
 * result holds a cached FullCheckModel, invoke builds a ReceiptState from it: client and partner
 * blocks, receipt id and status colours resolved from the theme, button colours, visibility flags,
 * and an offline button label chosen by the offline error status string. Otherwise the receipt is
 * null. showTopLayout depends only on the loading state being LoadingSuccess, and the companion's
 * formatTaxId groups every tax id shown.
 */
package app.gallevia

import android.content.Context
import android.content.res.ColorStateList
import app.chat.util.formatLongDate
import app.chat.util.getCachedResult
import app.flags2.FullCheckModel
import ru.selnotix.design.ViewUtils
import app.outcome.ViewerState
import payment.copy.IncomeType
import app.receipt.CheckButtonColors
import app.receipt.GalleViaResult
import app.receipt.ClientInfo
import app.receipt.PartnerInfo
import app.receipt.ReceiptState
import app.receipt.ServiceItem
import app.receipt.StatusInfo
import app.fenrezo.RussianDateFormat
import loading.state.LoadingSuccess
import ru.selnotix.sol.R
import app.util4.orEmptyString

class GalleViaStateMapper(private val context: Context) : (ViewerState) -> GalleViaResult {
    override fun invoke(state: ViewerState): GalleViaResult {
        val loadingState = state.fullCheckLoadingResult
        // No loading result gives no cached model, which skips the whole receipt below.
        val fullCheck = loadingState?.let { getCachedResult(it) as FullCheckModel? }
        val receiptState: ReceiptState? = if (loadingState != null && fullCheck != null) {
            val sourceType = fullCheck.sourceType
            val incomeType = IncomeType.fromTnCode(sourceType)

            // The branch follows the enum ordinal, so reordering IncomeType constants changes
            // which client block a code gets. Ordinal 1 shows the name and grouped tax id, 2 shows
            // a fixed localized title with no tax id, and 3 marks the client foreign and
            // substitutes a placeholder string for a missing tax id. Any other ordinal gives an
            // empty name.
            val clientInfo = when (IncomeType.fromTnCode(sourceType).ordinal) {
                1 -> ClientInfo(
                    fullCheck.clientName.orEmptyString(),
                    formatTaxId(fullCheck.clientInn).orEmptyString(),
                    true
                )

                2 -> ClientInfo(
                    context.getString(R.string.check_viewer_title_individual),
                    hasInn = false
                )

                3 -> ClientInfo(
                    fullCheck.clientName.orEmptyString(),
                    formatTaxId(fullCheck.clientInn) ?: context.getString(R.string.check_viewer_inn_null),
                    hasInn = true,
                    isForeign = true
                )

                else -> ClientInfo(
                    "",
                    hasInn = false
                )
            }

            val receiptId = fullCheck.receiptId
            // An offline error status dims the receipt id to the secondary text colour.
            val colorName = if (fullCheck.offlineReceiptErrorStatus != null) {
                ViewUtils.resolveThemeAttr(R.attr.textSecondary, context)
            } else {
                ViewUtils.resolveThemeAttr(R.attr.textPrimary, context)
            }

            val amount = fullCheck.amount
            // The pattern gives an unpadded day, the full month name and a four-digit year.
            val receiptDate = RussianDateFormat("d MMMM yyyy")
                .format(fullCheck.paymentDate.time)

            // Client details show only for a non-individual state whose client has a tax id or
            // whose income type is FOREIGN.
            val clientDetailsVisible = (!state.isIndividual()) && (clientInfo.hasInn || incomeType == IncomeType.FOREIGN)
            // isForeign holds isIndividual(), so partner details are flagged visible only for
            // non-individual states with both partner name and tax id present.
            val isForeign = state.isIndividual()
            val partnerName = fullCheck.partnerName
            val partnerInn = fullCheck.partnerInn
            val clientDetails = PartnerInfo(
                partnerName.orEmptyString(),
                formatTaxId(partnerInn).orEmptyString(),
                !isForeign && partnerInn != null && partnerName != null,
            )

            val qrBitmap = fullCheck.qr
            // This is the default status colour. The status builder below overwrites it only for a
            // receipt that is neither active nor has an offline status, and statusInfo reads it
            // afterwards.
            var initialIndicator = ColorStateList.valueOf(
                ViewUtils.resolveThemeAttr(R.attr.textSecondary, context),
            )

            // Active wins over an offline status. With neither, the text is the cancel label plus
            // the cancellation date, or empty when cancellationTime is null.
            val statusText = buildString {
                val offlineReceiptStatus = fullCheck.offlineReceiptStatus
                append(
                    if (fullCheck.active) {
                        context.getString(R.string.check_common_status_active)
                    } else if (offlineReceiptStatus != null) {
                        context.getString(R.string.check_common_status_inactive)
                    } else {
                        initialIndicator = ColorStateList.valueOf(
                            ViewUtils.resolveThemeAttr(R.attr.textNegative, context)
                        )
                        (
                            fullCheck.cancellationTime?.let { cancellationTime ->
                                context.getString(R.string.check_common_status_cancel) + " " +
                                    formatLongDate(cancellationTime)
                            }
                        ).orEmptyString()
                    },
                )
            }
            val statusInfo = StatusInfo(
                statusText = statusText,
                statusColor = initialIndicator,
                isError = fullCheck.offlineReceiptErrorStatus != null,
                errorText = fullCheck.offlineReceiptErrorMessage.orEmptyString(),
            )

            val cancelButtonText = context.getString(R.string.check_viewer_online_cancel_name)
            // With an offline status, the cancel button hides only for a ValidationError status;
            // without one, it shows exactly when the receipt is active.
            val cancelVisibility = if (fullCheck.offlineReceiptStatus != null) {
                val status = (getCachedResult(loadingState) as FullCheckModel?)?.offlineReceiptErrorStatus
                status != "ValidationError"
            } else {
                fullCheck.active
            }

            val items = fullCheck.services.map { service ->
                ServiceItem(
                    name = service.name,
                    amount = service.amount
                )
            }

            // Receipts with an offline error status get the secondary button style; others get the
            // primary style with inverse text.
            val actionButton = if (fullCheck.offlineReceiptErrorStatus != null) {
                val bg = ColorStateList.valueOf(
                    ViewUtils.resolveThemeAttr(R.attr.buttonsBackgroundSecondaryActive,
                        context)
                )
                CheckButtonColors(
                    textColor = ColorStateList.valueOf(
                        ViewUtils.resolveThemeAttr(R.attr.textPrimary, context)
                    ),
                    backgroundColor = bg
                )
            } else {
                val bg = ColorStateList.valueOf(
                    ViewUtils.resolveThemeAttr(R.attr.buttonsBackgroundPrimaryActive,
                        context)
                )
                CheckButtonColors(
                    textColor = ColorStateList.valueOf(
                        ViewUtils.resolveThemeAttr(R.attr.textInversePrimary, context)
                    ),
                    backgroundColor = bg
                )
            }

            val showActionButton = fullCheck.offlineReceiptErrorStatus != null
            // A null status differs from InvalidHash, so the offline button stays visible when
            // there is no error.
            val offlineButtonVisible = (getCachedResult(loadingState) as FullCheckModel?)
                ?.offlineReceiptErrorStatus != "InvalidHash"

            // Checks run top to bottom. InvalidCustomerDescription and InvalidHash share the same
            // label, and a null or unlisted status gets the default label.
            val offlineButtonText = when {
                (getCachedResult(loadingState) as FullCheckModel?)?.offlineReceiptErrorStatus == "PermissionNotGranted" ->
                    context.getString(R.string.check_viewer_offline_button_permission_not_granted)
                (getCachedResult(loadingState) as FullCheckModel?)?.offlineReceiptErrorStatus == "TaxpayerUnregistered" ->
                    context.getString(R.string.check_viewer_offline_button_taxpayer_unregistered)
                (getCachedResult(loadingState) as FullCheckModel?)?.offlineReceiptErrorStatus == "ValidationError" ->
                    context.getString(R.string.check_viewer_offline_cancel_name)
                (getCachedResult(loadingState) as FullCheckModel?)?.offlineReceiptErrorStatus == "InvalidCustomerDescription" ->
                    context.getString(R.string.check_viewer_offline_new)
                (getCachedResult(loadingState) as FullCheckModel?)?.offlineReceiptErrorStatus == "InvalidHash" ->
                    context.getString(R.string.check_viewer_offline_new)
                else -> context.getString(R.string.check_viewer_offline_button)
            }

            ReceiptState(
                receiptId = receiptId,
                receiptIdColor = colorName,
                amount = amount,
                paymentDate = receiptDate,
                client = clientInfo,
                clientDetailsVisible = clientDetailsVisible,
                partner = clientDetails,
                qrCode = qrBitmap,
                cancelVisible = cancelVisibility,
                cancelText = cancelButtonText,
                status = statusInfo,
                sharedButton = actionButton,
                sharedButtonVisible = showActionButton,
                services = items,
                offlineButtonVisible = offlineButtonVisible,
                offlineButtonText = offlineButtonText
            )
        } else {
            null
        }
        // showTopLayout is computed separately from whether a receipt was built.
        return GalleViaResult(
            showTopLayout = (loadingState is LoadingSuccess),
            receipt = receiptState
        )
    }

    companion object {
        // Splits a tax id of ten or more characters into space-separated groups.
        fun formatTaxId(value: String?): String? {
            if (value == null) return null
            // Shorter values come back unchanged, such as a nine-character id.
            if (value.length < 10) return value
            // The later index is inserted first so the earlier insert doesn't shift it: 1234567890
            // becomes 123456789 0, then 1234 56789 0.
            return StringBuilder(value)
                .insert(9, " ")
                .insert(4, " ")
                .toString()
        }
    }
}
