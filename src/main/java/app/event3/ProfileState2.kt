package app.event3

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import app.user.UserProfile

/**
 * State holding a [UserProfile].
 *
 * @property profile the current profile, or null if there is none
 */
data class ProfileState2 constructor(val profile: UserProfile?) : ModelBase(), ParcelBridge {
    /**
     * SavedState is built with no arguments, so profile is not passed to it.
     */
    override fun toParcelable(): Parcelable {
        return SavedState()
    }

    /**
     * Returns this instance in every case, and any other Parcelable leaves restored as it was.
     */
    override fun fromParcelable(parcelableState: Parcelable): Any {
        // Only a state saved by this class marks the model as restored
        if ((parcelableState as? SavedState) != null) {
            enabled = true
        }
        return this
    }

    override fun toString(): String {
        return "State(profile=$profile)"
    }
}
