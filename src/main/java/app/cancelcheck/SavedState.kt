/*
 * Parcelable snapshot of ScreenState's receipt id and cancel reasons, used when the screen state
 * is saved and restored.
 */
package app.cancelcheck

import android.os.Parcel
import android.os.Parcelable
import app.cancelcheck.CancelParcelCreator as ParcelCreator
import app.parcel4.CancelReasonItem

class SavedState (
    val receiptId: String?,
    val cancelReasons: List<CancelReasonItem>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Writes 0 for null reasons, or else 1, then the count and each item; for example, two
            // reasons write 1, 2, item, item. The receipt id comes last, and reading must follow
            // the same order.
            cancelReasons.let {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { item ->
                        writeParcelable(item, flags)
                    }
                }
            }
            writeString(receiptId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(16)
    }
}
