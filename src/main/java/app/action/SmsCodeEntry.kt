/*
 * Parcelable action carrying an SMS code string, written with a single writeString call. It has
 * the same shape as SmsCodeEntered but passes a different ParcelCreator argument.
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
internal class SmsCodeEntry(val smsCode: String) : ParcelableAction() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(smsCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsCodeEntry> = ParcelCreator(9)
    }
}
