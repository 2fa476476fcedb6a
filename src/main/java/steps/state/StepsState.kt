/*
 * Holds the steps state, made up of the current index, the user id and all steps, and converts it
 * to and from SavedState across a Parcel.
 */
package steps.state

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge

data class StepsState(
    val currentStepIndex: Int,
    val idUser: String,
    val allSteps: List<Parcelable>,
) : ModelBase(), ParcelBridge {

    override fun toParcelable(): Parcelable {
        return SavedState(
            stepIndex = currentStepIndex,
            idUser = idUser,
            allSteps = allSteps,
        )
    }

    /**
     * Restores only from a SavedState; any other Parcelable returns this unchanged.
     */
    override fun fromParcelable(parcelableState: Parcelable): Any {
        if (parcelableState is SavedState) {
            val state = StepsState(
                currentStepIndex = parcelableState.stepIndex,
                idUser = parcelableState.idUser,
                allSteps = parcelableState.allSteps,
            )
            // The restored copy gets enabled = true, and this instance is left untouched.
            state.enabled = true
            return state
        }
        return this
    }

    /**
     * Hashes the same three fields that the data-class equals compares, so equal states keep equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = allSteps.hashCode()
        result = result * 31 + idUser.hashCode()
        return result * 31 + currentStepIndex
    }

    override fun toString(): String =
        "State(allSteps=$allSteps, idUser=$idUser, currentStepIndex=$currentStepIndex)"
}
