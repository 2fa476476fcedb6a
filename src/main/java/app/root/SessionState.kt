/*
 * Holds an optional ResultPayload, a stop time and two flags, and moves them through a Parcel.
 * writeToParcel emits them in the order ParcelCreator's kind 0 branch reads them back, and
 * toParcelable with fromParcelable export a state and merge a restored one.
 */
package app.root

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import app.root.SessionStateCreator as ParcelCreator

internal data class SessionState(
    val nextEffectAfterRegistrationOrLogin: ResultPayload?,
    val stopTimeMillis: Long,
    val updateSessionStarted: Boolean,
    val exitStarted: Boolean
) : ModelBase(),
    ParcelBridge,
    Parcelable {

    /**
     * The data class is itself Parcelable, so it is returned as is.
     */
    override fun toParcelable(): Parcelable = this

    // Only the stop time is taken over from a restored state.
    override fun fromParcelable(parcelableState: Parcelable): Any {
        // For example, restoring a state with stop time 5000 keeps this result and these flags but
        // sets stopTimeMillis to 5000. Any other Parcelable leaves this state unchanged.
        return when (parcelableState) {
            is SessionState -> copy(stopTimeMillis = parcelableState.stopTimeMillis)
            else -> this
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "State(nextEffectAfterRegistrationOrLogin=$nextEffectAfterRegistrationOrLogin, stopTimeMillis=$stopTimeMillis, " +
            "updateSessionStarted=$updateSessionStarted, exitStarted=$exitStarted)"

    /**
     * Booleans go out as 1 or 0, and the reader treats any nonzero value as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(nextEffectAfterRegistrationOrLogin, flags)
        out.writeLong(stopTimeMillis)
        out.writeInt(if (updateSessionStarted) 1 else 0)
        out.writeInt(if (exitStarted) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SessionState> = ParcelCreator(0) as Parcelable.Creator<SessionState>

    }
}
