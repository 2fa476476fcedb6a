/*
 * A Parcelable service line of a check, holding a name and an amount; CopyCheckModel writes it
 * inline inside its own parcel, with the name before the amount.
 */
package payment.copy

import android.os.Parcel
import android.os.Parcelable
import payment.copy.CopyParcelCreator as ParcelCreator

data class CopyServiceModel(
    val name: String,
    val amount: Double,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeDouble(amount)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(25)
    }
}
