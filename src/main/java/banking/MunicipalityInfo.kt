/*
 * Parcels a municipality's name and oktmo as two strings and reads them back in the same order.
 */
package banking

import android.os.Parcel
import android.os.Parcelable

class MunicipalityInfo(val name: String, val oktmo: String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(oktmo)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MunicipalityInfo> = object : Parcelable.Creator<MunicipalityInfo> {
            // The name is read first and oktmo second, matching writeToParcel, and a null string
            // makes !! throw NullPointerException.
            override fun createFromParcel(input: Parcel): MunicipalityInfo =
                MunicipalityInfo(
                    name = input.readString()!!,
                    oktmo = input.readString()!!,
                )

            override fun newArray(size: Int): Array<MunicipalityInfo?> = arrayOfNulls(size)
        }
    }
}
