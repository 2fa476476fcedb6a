/*
 * Parcelable snapshot of just the email: writeToParcel writes that single string, and it is read
 * back through PayloadCreator(17).
 */
package emailconfirm

import android.os.Parcel
import android.os.Parcelable

class SavedEmailState(
    val email: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedEmailState> = PayloadCreator(17)
    }
}
