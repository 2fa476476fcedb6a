package app.root

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel creator of the root's deep-link payloads, numbered as the first commit numbers them
 * (the shared creator that callers import as app.parcel2.ParcelCreator): kind 24 reads an
 * [OpenDocument], kind 25 an [OpenChat]. Each reads back the one string its type writes.
 */
class RootPayloadCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        24 -> OpenDocument(requireNotNull(parcel.readString()))
        25 -> OpenChat(parcel.readString())
        else -> throw IllegalArgumentException("No root payload of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        24 -> arrayOfNulls<OpenDocument>(size)
        25 -> arrayOfNulls<OpenChat>(size)
        else -> throw IllegalArgumentException("No root payload of kind $kind")
    } as Array<T?>
}
