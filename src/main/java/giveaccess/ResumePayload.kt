/*
 * Parcelable holder for the isFirstOnResumeCall flag that GiveAccessInputInteractor reads from its
 * build params.
 */
package giveaccess

import android.os.Parcel
import android.os.Parcelable
import giveaccess.ResumePayloadCreator as ParcelCreator

data class ResumePayload(
    val isFirstOnResumeCall: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResumePayload> = ParcelCreator(7)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as an int, 1 for true and 0 for false; CREATOR handles reading it back.
        out.writeInt(if (isFirstOnResumeCall) 1 else 0)
    }

    override fun toString(): String = "Payload(isFirstOnResumeCall=$isFirstOnResumeCall)"

}
