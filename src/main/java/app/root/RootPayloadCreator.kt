package app.root

import android.os.Parcel
import android.os.Parcelable
import app.payload.ProfilePayload
import app.user.UserProfile

/**
 * The parcel creator of the root's saved session state and deep-link payloads, numbered as the
 * first commit numbers them (the shared creators that callers name ParcelCreator): kind 0 reads a
 * [SessionState] (its next effect, stop time and two flags, as it writes them), kind 8 the
 * dashboard's [ProfilePayload] (its one profile), kind 24 an
 * [OpenDocument], kind 25 an [OpenChat] (each of these two reads back the one string it writes).
 */
class RootPayloadCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        0 -> SessionState(
            parcel.readParcelable(SessionState::class.java.classLoader),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        8 -> ProfilePayload(requireNotNull(parcel.readParcelable<UserProfile>(UserProfile::class.java.classLoader)))
        24 -> OpenDocument(requireNotNull(parcel.readString()))
        25 -> OpenChat(parcel.readString())
        else -> throw IllegalArgumentException("No root payload of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<SessionState>(size)
        8 -> arrayOfNulls<ProfilePayload>(size)
        24 -> arrayOfNulls<OpenDocument>(size)
        25 -> arrayOfNulls<OpenChat>(size)
        else -> throw IllegalArgumentException("No root payload of kind $kind")
    } as Array<T?>
}

/** The creator of [SessionState] (kind 0), under the type that SessionState's CREATOR has. */
internal typealias SessionStateCreator = RootPayloadCreator<SessionState>
