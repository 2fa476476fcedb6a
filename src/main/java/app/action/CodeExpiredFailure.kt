/*
 * Wraps a CodeExpiredException as a parcelable action. It writes the exception as one Serializable
 * value and exposes CREATOR so Android can rebuild the action.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable
import registration.confirmbysms.ParcelCreator
import ru.mirorio.sso.exception.CodeExpiredException

/**
 * Событие об ошибке просроченного кода.
 */
internal class CodeExpiredFailure(val exception: CodeExpiredException) : ParcelableAction() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(exception)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CodeExpiredFailure> = ParcelCreator(4)
    }
}
