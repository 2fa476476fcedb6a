/*
 * Parcelable snapshot of State's three fields.
 */
package app.signing2

import android.os.Parcel
import android.os.Parcelable
import app.edo.signing.EdoParcelCreator as ParcelCreator
import app.signing.ParcelableLabel
import app.signing3.DocumentInfoModel

class SavedState(
    val strategy: ParcelableLabel,
    val isDocDownloading: Boolean,
    val documentInfo: DocumentInfoModel?
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes strategy, then the flag as 1 or 0, then documentInfo; the shared creator must read
     * them back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(strategy, flags)
        out.writeInt(if (this.isDocDownloading) 1 else 0)
        out.writeParcelable(documentInfo, flags)

    }

    companion object {
        // Shared creator; the number selects the type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = ParcelCreator(11)
    }
}
