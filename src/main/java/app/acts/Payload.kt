/*
 * Parcelable holding a screen title and an untyped acts list, with reading delegated to
 * SigningParcelCreator.
 */
package app.acts

import android.os.Parcel
import android.os.Parcelable
import app.signing3.SigningParcelCreator

data class Payload(
    val title: String,
    val actsList: List<*>
) : Parcelable {
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(title)
        // The size goes before the elements so a reader knows how many to read back.
        out.writeInt(actsList.size)
        for (act in actsList) {
            // Each element must be Parcelable or null, else the cast throws.
            out.writeParcelable(act as Parcelable?, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = SigningParcelCreator(27)
    }
}
