/*
 * A Parcelable snapshot of the three saved FlowState fields. CREATOR comes from SavedStateCreator,
 * which must read the fields back in the order they are written.
 */
package app.cyradex

import android.os.Parcel
import android.os.Parcelable
import app.cyradex.SavedStateCreator as ModelCreator
import app.citizenship.Citizenship

class SavedState(
    val lastTypeSelected: String?,
    val citizenship: Citizenship,
    val usePassportInsteadOfId: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(lastTypeSelected)
            writeString(citizenship.name)
            // True is written as 1 and false as 0.
            writeInt(if (usePassportInsteadOfId) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = ModelCreator(22)
    }
}
