package app.action

import android.os.Parcel
import android.os.Parcelable
import registration.confirmbysms.ParcelCreator

/**
 * Событие о неверном коде: введённый код очищается.
 */
internal object InvalidCodeAction : ParcelableAction() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The object has no fields; a single int 1 is written as its whole parcel content.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<InvalidCodeAction> = ParcelCreator(7)
}
