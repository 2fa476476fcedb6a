package giveaccess

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back the tax-service access step's [ResumePayload] ([kind] 7): its flag, written as an int.
 */
class ResumePayloadCreator(private val kind: Int) : Parcelable.Creator<ResumePayload> {

    override fun createFromParcel(source: Parcel): ResumePayload {
        require(kind == 7) { "No resume payload is parcelled under kind $kind" }
        return ResumePayload(source.readInt() != 0)
    }

    override fun newArray(size: Int): Array<ResumePayload?> = arrayOfNulls(size)
}
