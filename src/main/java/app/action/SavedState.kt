/*
 * Parcelable snapshot of CodeInputState: the confirmation method, both timeout end times and the
 * SMS field text.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable
import registration.confirmbysms.ConfirmMethod
import registration.confirmbysms.ParcelCreator

/**
 * Данные для сохранения состояния [CodeInputState].
 */
internal class SavedState(
    val strategy: ConfirmMethod,
    val resendCodeEndTime: Long,
    val blockedCodeInputEndTime: Long,
    val smsFieldValue: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written in a fixed order: strategy, resend end time, blocked end time, text.
        // Any reader built by CREATOR must consume them in the same order.
        out.writeParcelable(strategy, flags)
        out.writeLong(resendCodeEndTime)
        out.writeLong(blockedCodeInputEndTime)
        out.writeString(smsFieldValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = ParcelCreator(2)
    }
}
