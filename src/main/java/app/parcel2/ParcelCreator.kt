package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import password.auth.ConstraintContentLambda
import password.auth.SetNewPassword
import steps.state.SavedState
import app.parcel3.PdfPayload

/**
 * The creator of the sign-in steps' saved parcelables; [kind] picks the type (3: the security steps'
 * [SavedState], 4: a step's [StepRoute], 5: the PIN step [PdfPayload], 7 and 8: the password sign-in's connect with a manager and codeword check, 9: the password sign-in's [SetNewPassword] screen, 10: its first screen, the password). Each branch reads what its
 * type's writeToParcel writes, in the same order. A kind no type uses is an error.
 */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (kind) {
        3 -> {
            val count = source.readInt()
            val steps = ArrayList<Parcelable>(count)
            repeat(count) {
                steps.add(source.readParcelable(SavedState::class.java.classLoader)!!)
            }
            val idUser = source.readString()!!
            SavedState(stepIndex = source.readInt(), idUser = idUser, allSteps = steps)
        }
        4 -> StepRoute(source.readParcelable(StepRoute::class.java.classLoader), source.readString())
        5 -> {
            source.readInt()
            PdfPayload
        }
        7 -> {
            source.readInt()
            password.auth.PdfPayload
        }
        8 -> {
            source.readInt()
            ConstraintContentLambda
        }
        9 -> SetNewPassword(source.readString()!!)
        10 -> {
            source.readInt()
            password.auth.ViewEvent
        }
        else -> throw IllegalArgumentException("No parcelable type for kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        3 -> arrayOfNulls<SavedState>(size)
        4 -> arrayOfNulls<StepRoute>(size)
        5 -> arrayOfNulls<PdfPayload>(size)
        7 -> arrayOfNulls<password.auth.PdfPayload>(size)
        8 -> arrayOfNulls<ConstraintContentLambda>(size)
        9 -> arrayOfNulls<SetNewPassword>(size)
        10 -> arrayOfNulls<password.auth.ViewEvent>(size)
        else -> throw IllegalArgumentException("No parcelable type for kind $kind")
    } as Array<Any?>
}
