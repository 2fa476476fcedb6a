/*
 * Parcelable step number, step count and optional citizenship that CitizenshipInteractor reads as
 * the node's payload.
 */
package citizenship

import android.os.Parcelable
import app.citizenship.Citizenship
import kotlinx.parcelize.Parcelize

@Parcelize
data class Payload(
    val stepNumber: Int,
    val stepsCount: Int,
    val citizenship: Citizenship?
) : Parcelable
