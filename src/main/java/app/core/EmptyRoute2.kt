package app.core

import android.os.Parcel
import android.os.Parcelable
import app.core.PayloadParcelCreator as ParcelCreator

/**
 * The file selector's route without a child of its own: a single source, picked at once, so no
 * list of sources ([ActionRib]) shows (FileSelectorRib names it SingleSourceRoute).
 */
object EmptyRoute2 : ParcelableEntity() {

    override fun describeContents(): Int = 0

    /** A single int, which the creator (kind 17) reads back. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyRoute2> = ParcelCreator(17)
}
