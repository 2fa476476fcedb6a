/*
 * Back-stack entry for the security steps. It holds the ListPayload built on
 * SecurityStepsRequested and parcels it as a nested Parcelable. Equality compares whole payloads,
 * while the hash uses only the payload's UUID.
 */
package registration2

import android.os.Parcel
import android.os.Parcelable
import app.model2.ListPayload
import registration.confirmbysms.ParcelCreator

class SecuritySteps(val payload: ListPayload) : DecorationContent() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(payload, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecuritySteps) return false

        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        // The UUID is random for each request, so this hash follows the request, not the listed
        // steps.
        return payload.uuid.hashCode()
    }

    override fun toString(): String {
        return "SecuritySteps(payload=$payload)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SecuritySteps> = ParcelCreator(25)
    }
}
