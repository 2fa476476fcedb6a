/*
 * Parcelable result payload naming a chat conversation. The id, which may be null, is the only
 * field written, and CREATOR is the RootPayloadCreator built with 25.
 */
package app.root

import android.os.Parcel
import android.os.Parcelable
import app.root.RootPayloadCreator as ParcelCreator

data class OpenChat(
    @JvmField val conversationId: String?,
) : ResultPayload() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(conversationId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OpenChat> = ParcelCreator(25)
    }
}
