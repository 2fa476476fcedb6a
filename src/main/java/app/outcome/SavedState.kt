/*
 * Parcelable snapshot of ViewerState that holds the encrypted link and the loaded check, if there
 * is one.
 */
package app.outcome

import android.os.Parcel
import android.os.Parcelable
import app.outcome.ViewerParcelCreator as ParcelCreator
import app.flags2.FullCheckModel

class SavedState(
    val encryptedReceiptLink: String,
    val fullCheck: FullCheckModel?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here must match the order of the reads in CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(encryptedReceiptLink)
            writeParcelable(fullCheck, flags)
        }
    }

    companion object {
        /**
         * Reads the fields in the order they were written; readString()!! throws
         * NullPointerException if the parcel yields no string.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = ParcelCreator { source ->
            SavedState(
                source.readString()!!,
                source.readParcelable(FullCheckModel::class.java.classLoader)
            )
        }
    }
}
