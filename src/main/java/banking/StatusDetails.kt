/*
 * Parcels a status with its ErrorCode, texts, retry flag and details URL. The code travels as its
 * constant name, the texts as strings and the retry flag as an int, and all of them are read back
 * in write order.
 */
package banking

import android.os.Parcel
import android.os.Parcelable
import app.types.ErrorCode

class StatusDetails(
    val code: ErrorCode,
    val name: String,
    val description: String,
    val retryable: Boolean,
    val detailsUrl: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Because code.name is written, the reader's ErrorCode.valueOf must find a constant with
        // exactly that name, or reading fails.
        out.writeString(code.name)
        out.writeString(name)
        out.writeString(description)
        out.writeInt(if (retryable) 1 else 0)
        out.writeString(detailsUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusDetails> = object : Parcelable.Creator<StatusDetails> {
            override fun createFromParcel(input: Parcel): StatusDetails =
                StatusDetails(
                    code = ErrorCode.valueOf(input.readString()!!),
                    name = input.readString()!!,
                    description = input.readString()!!,
                    retryable = input.readInt() == 1,
                    detailsUrl = input.readString()!!,
                )

            override fun newArray(size: Int): Array<StatusDetails?> = arrayOfNulls(size)
        }
    }
}
