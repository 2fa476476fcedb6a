/*
 * The Parcel snapshot of StepsState. It writes the step count, each step, then idUser and
 * stepIndex, and a reader must follow this order rather than the constructor order.
 */
package steps.state

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** Parcelable-представление [StepsState]. */
class SavedState(
    val stepIndex: Int,
    val idUser: String,
    val allSteps: List<Parcelable>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(allSteps.size)
        // writeParcelable records each step's class name, so the steps may be of different
        // Parcelable types.
        allSteps.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(idUser)
        parcel.writeInt(stepIndex)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = ParcelCreator(3)
    }
}
