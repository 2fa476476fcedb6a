/*
 * Carries a user profile plus the current step number and total step count through Android
 * parcels; writeToParcel writes profile, stepNumber and stepsCount in that order, and
 * createFromParcel must read them back in the same order.
 */
package address2

import android.os.Parcel
import android.os.Parcelable

data class Payload(
    val profile: app.user.UserProfile,
    val stepNumber: Int,
    val stepsCount: Int,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
        out.writeInt(stepNumber)
        out.writeInt(stepsCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payload> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(source: Parcel): Payload {
            // A parcel holding no profile fails here with a NullPointerException instead of
            // yielding a Payload.
            val profile = source.readParcelable<app.user.UserProfile>(app.user.UserProfile::class.java.classLoader)!!
            val stepNumber = source.readInt()
            val stepsCount = source.readInt()
            return Payload(profile, stepNumber, stepsCount)
        }

        override fun newArray(size: Int): Array<Payload?> {
            return arrayOfNulls(size)
        }
    }
}
