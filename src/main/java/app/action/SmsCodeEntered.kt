/*
 * Wraps an entered SMS code as a parcelable action. The code is written as a single string, and
 * CREATOR is exposed so Android can rebuild the action.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable
import registration.confirmbysms.ParcelCreator

/**
 * Событие с кодом из смс.
 *
 * [smsCode] - код из смс.
 */
internal class SmsCodeEntered(val smsCode: String) : ParcelableAction() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(smsCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsCodeEntered> = ParcelCreator(8)
    }
}
