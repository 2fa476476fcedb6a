/*
 * Describes one document photo slot for a list and carries it through a Parcel. The slot holds its
 * texts, photo type key, file flag and photo Uri, plus required, error and loading flags.
 * writeToParcel writes all ten fields in declaration order, with booleans as 1 or 0 ints, and
 * createFromParcel reads them back in that same order.
 */
package cydavex

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class CydaVex(
    val title: String,
    val subtitle: String?,
    val secondaryText: String?,
    val residencePhotoType: String,
    val hasFile: Boolean,
    val photoUri: Uri?,
    val isRequired: Boolean,
    val isError: Boolean,
    val isLoading: Boolean,
    val clarificationMessage: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(secondaryText)
        parcel.writeString(residencePhotoType)
        // createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (hasFile) 1 else 0)
        parcel.writeParcelable(photoUri, flags)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeInt(if (isError) 1 else 0)
        parcel.writeInt(if (isLoading) 1 else 0)
        parcel.writeString(clarificationMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CydaVex> {
        override fun createFromParcel(parcel: Parcel): CydaVex {
            // title, residencePhotoType and clarificationMessage are read with !!, so a null there
            // throws; subtitle, secondaryText and photoUri may come back null.
            return CydaVex(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable(Uri::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CydaVex?> {
            return arrayOfNulls(size)
        }
    }
}
