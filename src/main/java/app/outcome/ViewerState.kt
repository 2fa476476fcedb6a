/*
 * State of the check viewer, made of the encrypted receipt link and the full-check loading result.
 * It converts to and from SavedState for parceling.
 */
package app.outcome

import android.os.Parcelable
import app.chat.util.getCachedResult
import app.flags2.FullCheckModel
import app.model.ModelBase
import app.model.ParcelBridge
import kotlin.text.orEmpty as orEmptyString
import loading.state.LoadingResult as LoadingState
import loading.state.LoadingSuccess
import payment.copy.IncomeType

data class ViewerState(
    val encryptedReceiptLink: String,
    val fullCheckLoadingResult: LoadingState?
) : ModelBase(), ParcelBridge {
    /**
     * The loading result is reduced to the value of getCachedResult cast to FullCheckModel?, and a
     * null result saves no check.
     */
    override fun toParcelable(): Parcelable = SavedState(
        encryptedReceiptLink,
        fullCheckLoadingResult?.let { getCachedResult(it) as FullCheckModel? }
    )

    /**
     * A saved check is restored as LoadingSuccess and a missing check as null; any other
     * Parcelable returns this state unchanged.
     */
    override fun fromParcelable(parcelableState: Parcelable): Any {
        return when (parcelableState) {
            is SavedState -> ViewerState(
                parcelableState.encryptedReceiptLink,
                parcelableState.fullCheck?.run { LoadingSuccess(this) }
            ).apply {
                enabled = true
            }

            else -> this
        }
    }

    /**
     * A missing result or sourceType is passed to fromTnCode as an empty string.
     */
    fun isIndividual() = IncomeType.fromTnCode(
        (fullCheckLoadingResult?.let { getCachedResult(it) } as FullCheckModel?)?.sourceType.orEmptyString()
    ) == IncomeType.INDIVIDUAL

    override fun toString(): String =
        "State(encryptedReceiptLink=$encryptedReceiptLink, fullCheckLoadingResult=$fullCheckLoadingResult)"
}
