/*
 * Parcels a citizenship together with whether it is confirmed, storing the citizenship by its
 * constant name and the flag as an int.
 */
package banking

import android.os.Parcel
import android.os.Parcelable
import app.citizenship.Citizenship

class CitizenshipInfo(
    val citizenship: Citizenship,
    val confirmed: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The citizenship is stored by name, so renaming a Citizenship constant stops parcels
        // written under the old name from being read back.
        out.writeString(citizenship.name)
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        out.writeInt(if (confirmed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CitizenshipInfo> = object : Parcelable.Creator<CitizenshipInfo> {
            override fun createFromParcel(input: Parcel): CitizenshipInfo =
                CitizenshipInfo(
                    citizenship = Citizenship.valueOf(input.readString()!!),
                    confirmed = input.readInt() == 1,
                )

            override fun newArray(size: Int): Array<CitizenshipInfo?> = arrayOfNulls(size)
        }
    }
}
