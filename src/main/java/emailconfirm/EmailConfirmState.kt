/*
 * Holds the entered email and the handle of a pending send; only the email is written to its
 * Parcelable form.
 */
package emailconfirm

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import loading.state.LoadingResult as AppTheme

data class EmailConfirmState(
    val email: String,
    val emailSentState: AppTheme?,
) : ModelBase(), ParcelBridge {
    override fun toParcelable(): Parcelable = SavedEmailState(email)

    /**
     * A restore keeps this instance's emailSentState, replaces the email and sets enabled; any
     * other Parcelable type leaves the state unchanged.
     */
    override fun fromParcelable(parcelableState: Parcelable): ModelBase {
        if ((parcelableState is SavedEmailState)) {
            return copy(email = parcelableState.email).also { it.enabled = true }
        }

        return this
    }

    override fun toString(): String = "State(email=$email, emailSentState=$emailSentState)"
}
