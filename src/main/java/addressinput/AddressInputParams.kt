package addressinput

import android.os.Parcelable
import app.user.UserProfile
import kotlinx.parcelize.Parcelize

/** The main address screen's payload: whose address ([profile]) and the step's place. */
@Parcelize
data class AddressInputParams(
    val profile: UserProfile,
    val stepNumber: Int,
    val stepsCount: Int,
) : Parcelable
