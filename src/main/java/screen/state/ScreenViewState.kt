/*
 * State of the tax access screen. It saves only part of itself through SavedScreenState, and
 * restores that part onto an existing instance.
 */
package screen.state

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import loading.state.LoadingResult as AppTheme

internal data class State(
    val screenState: BasicTextFieldContent,
    val isFirstOnResumeCall: Boolean,
    val isAccessGivenInAnotherDevice: Boolean,
    val talnoZaApprovalLoadingResult: AppTheme?
) : ModelBase(), ParcelBridge {
    /**
     * isAccessGivenInAnotherDevice and the loading result are not saved.
     */
    override fun toParcelable(): Parcelable = SavedScreenState(screenState, isFirstOnResumeCall)

    /**
     * A Parcelable of any other type returns this unchanged. Otherwise the copy keeps this
     * instance's other fields and has enabled set to true.
     */
    override fun fromParcelable(parcelableState: Parcelable): State =
        if (parcelableState !is SavedScreenState) {
            this
        } else {
            copy(
                screenState = parcelableState.screenState,
                isFirstOnResumeCall = parcelableState.isFirstOnResume,
            ).apply { enabled = true }
        }
}
