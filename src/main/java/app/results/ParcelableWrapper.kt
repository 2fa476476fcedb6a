/*
 * Wraps a FileSelectorSource so it can travel in a Parcel. Writing stores only the nested
 * parcelable, and CREATOR hands reading to a SourceParcelCreator built with 18.
 */
package app.results

import android.os.Parcel
import android.os.Parcelable
import app.results.SourceParcelCreator as ParcelCreator
import actions.ActionItemType as ParcelableArgs

class ParcelableWrapper(val source: FileSelectorSource): ParcelableArgs() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(source, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ParcelableWrapper> = ParcelCreator(18)
    }
}
