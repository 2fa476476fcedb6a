/*
 * Parcelable action carrying a Throwable cause. The cause is written with writeSerializable, so it
 * and everything it references must be serializable.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable
import registration.confirmbysms.ParcelCreator

/**
 * Событие с ошибкой [cause].
 */
internal class ThrowableFailure(val cause: Throwable) : ParcelableAction() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(cause)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThrowableFailure> = ParcelCreator(5)
    }
}
