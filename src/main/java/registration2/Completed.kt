/*
 * Singleton back-stack entry pushed on FinishRequested; its parcel holds just one int, and CREATOR
 * comes from ParcelCreator.
 */
package registration2

import android.os.Parcel
import android.os.Parcelable
import registration.confirmbysms.ParcelCreator

object Completed : DecorationContent() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Completed> = ParcelCreator(21)
}
