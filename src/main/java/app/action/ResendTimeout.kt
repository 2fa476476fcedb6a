/*
 * Wraps a timeout delay in milliseconds as a parcelable action. writeToParcel stores it as a
 * single long, and CREATOR lets Android rebuild it from a Parcel.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable
import registration.confirmbysms.ParcelCreator

/**
 * Событие таймаута.
 *
 * [delayMillis] - значение таймаута.
 */
internal class ResendTimeout(val delayMillis: Long) : ParcelableAction() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(delayMillis)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResendTimeout> = ParcelCreator(6)
    }
}
