package app.action

import android.os.Parcel
import android.os.Parcelable
import registration.confirmbysms.ParcelCreator

/**
 * The user asked for the SMS code again: the actor sends a new code (a new login for the phone,
 * or the document's signing code again).
 */
internal object ConfirmAction : ParcelableAction() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ConfirmAction> = ParcelCreator(3)
}
