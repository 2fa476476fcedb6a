package app.parcel2

import android.os.Parcel
import android.os.Parcelable

/**
 * A route of the security steps container: the step shown ([step], one of the steps the
 * registration asked for; none before the first is chosen) and the secret it works on (the
 * refresh token for the PIN step, else null).
 */
data class StepRoute(val step: Parcelable?, val secret: String?) : Parcelable {

    override fun describeContents(): Int = 0

    /** The step, then the secret; [ParcelCreator] kind 4 reads them in this order. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(step, flags)
        out.writeString(secret)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(4)
    }
}
