/*
 * Rebuilds one of many parcelable types from a Parcel. The type is chosen by the integer tag fixed
 * at construction, not by anything read from the parcel. createFromParcel reads fields in the
 * order each type writes them, and newArray returns a null-filled array typed for the same tag.
 * Each instance serves one tag, so the tag must match the data in the parcel; a mismatch reads the
 * wrong fields or throws.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.account.ProfileParcelable
import app.auth.model.FlagPayload
import app.auth.model.Payload
import app.auth.model.PasswordState
import app.auth.model.PasswordStateIdle
import app.codeword.GetCodeword
import app.codeword.GetCodewordHide
import app.email.PayloadEmail
import app.parcel2.EmailEmpty
import app.parcel2.EmailStep
import app.parcel3.LabelEmpty
import app.parcel3.LabelHidden
import app.parcel3.LabelLoading
import app.parcel3.LabelRegular
import passwordchanging.CreateNewPassword
import app.passwordreset.NewPasswordInitial
import app.passwordreset.PasswordResetDone
import passwordchanging.SetNewPassword
import passwordchanging.VerificationByCodeword
import app.password.PasswordInitial
import app.user.UserProfile
import emailconfirm.SavedEmailState
import lantanor.CodewordEmpty
import java.util.UUID

/**
 * whichPayload picks the branch in both methods. Tags 0 to 28 name specific types, and every other
 * value, negatives included, falls to EmailStep.
 */
class PayloadCreator(val whichPayload: Int) : Parcelable.Creator<Any> {
    /**
     * Example: a creator built with 3 reads and drops one int, then returns WaitingConfiguration;
     * one built with 29 or -1 reads a single string into EmailStep.
     */
    override fun createFromParcel(parcel: Parcel): Any
    = when(whichPayload) {
        // Each !! turns a null read into a NullPointerException rather than an object with a
        // missing field.
        0 -> ProfileOnlyPayload(parcel.readParcelable<UserProfile>(ProfileOnlyPayload::class.java.classLoader)!!)
        1 -> ProfileSimplePayload(parcel.readParcelable<UserProfile>(ProfileSimplePayload::class.java.classLoader)!!)
        2 -> StrategyOnlyPayload(parcel.readParcelable<DecorationContent>(StrategyOnlyPayload::class.java.classLoader)!!)
        3 -> {
            // Singleton branches read one int and discard it, so the parcel must hold that int;
            // without this read, the int would be taken as the next value read from the same
            // parcel.
            parcel.readInt()
            WaitingConfiguration
        }
        4 -> {
            parcel.readInt()
            RalreZaConfiguration
        }
        5 -> {
            // The count read first sizes the list. A negative count makes the ArrayList
            // constructor throw IllegalArgumentException, and zero gives an empty list with no
            // item reads.
            val array = parcel.readInt()
            val list = ArrayList<Parcelable?>(array)
            var index = 0

            while(index < array) {
                // Items are not null-checked, so null entries come back as null.
                list.add(parcel.readParcelable<Parcelable>(ListPayload::class.java.classLoader))
                index += 1
            }

            // Any nonzero int reads as true.
            val boolean = parcel.readInt() != 0
            val label = parcel.readString()
            // A null or non-UUID value makes this cast throw.
            val uuid = parcel.readSerializable() as UUID

            ListPayload(list, boolean, label!!, uuid)
        }
        6 -> StrategyPayload(parcel.readParcelable<ParcelableDomainModel>(StrategyPayload::class.java.classLoader)!!)
        7 -> ProfilePayload(parcel.readParcelable<UserProfile>(ProfilePayload::class.java.classLoader)!!)
        8 -> {
            // Arguments are evaluated left to right, so the profile is read before the flag int,
            // matching ProfileFlagPayload.writeToParcel.
            ProfileFlagPayload(
                parcel.readParcelable<UserProfile>(ProfileFlagPayload::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }
        9 -> {
            parcel.readInt()
            LabelEmpty
        }
        10 -> LabelRegular(parcel.readString()!!)
        11 -> {
            parcel.readInt()
            LabelHidden
        }
        12 -> {
            parcel.readInt()
            LabelLoading
        }
        13 -> {
            parcel.readInt()
            CodewordEmpty
        }
        14 -> {
            parcel.readInt()
            GetCodeword
        }
        15 -> {
            parcel.readInt()
            GetCodewordHide
        }
        16 -> PayloadEmail(parcel.readString()!!)
        17 -> SavedEmailState(parcel.readString()!!)
        18 -> {
            // The state parcelable is read first, then two strings in argument order; writing the
            // strings in the other order would swap the two fields.
            Payload(
                parcel.readParcelable<PasswordState>(Payload::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        19 -> {
            parcel.readInt()
            PasswordStateIdle
        }
        20 -> FlagPayload(parcel.readInt() != 0)
        21 -> ProfileParcelable(parcel.readParcelable<UserProfile>(ProfileParcelable::class.java.classLoader)!!)
        22 -> {
            parcel.readInt()
            NewPasswordInitial
        }
        23 -> CreateNewPassword(parcel.readString()!!, parcel.readString()!!)
        24 -> {
            parcel.readInt()
            PasswordResetDone
        }
        25 -> SetNewPassword(parcel.readString()!!)
        26 -> VerificationByCodeword(parcel.readParcelable<UserProfile>(VerificationByCodeword::class.java.classLoader)!!)
        27 -> {
            parcel.readInt()
            PasswordInitial()
        }
        28 -> {
            parcel.readInt()
            EmailEmpty
        }
        else -> EmailStep(parcel.readString()!!)
    }

    /**
     * Array element types follow the same tag table as createFromParcel, so an instance's arrays
     * match the objects it creates, and unmatched tags give EmailStep arrays.
     */
    override fun newArray(size: Int) = when(whichPayload) {
        0 -> arrayOfNulls<ProfileOnlyPayload>(size)
        1 -> arrayOfNulls<ProfileSimplePayload>(size)
        2 -> arrayOfNulls<StrategyOnlyPayload>(size)
        3 -> arrayOfNulls<WaitingConfiguration>(size)
        4 -> arrayOfNulls<RalreZaConfiguration>(size)
        5 -> arrayOfNulls<ListPayload>(size)
        6 -> arrayOfNulls<StrategyPayload>(size)
        7 -> arrayOfNulls<ProfilePayload>(size)
        8 -> arrayOfNulls<ProfileFlagPayload>(size)
        9 -> arrayOfNulls<LabelEmpty>(size)
        10 -> arrayOfNulls<LabelRegular>(size)
        11 -> arrayOfNulls<LabelHidden>(size)
        12 -> arrayOfNulls<LabelLoading>(size)
        13 -> arrayOfNulls<CodewordEmpty>(size)
        14 -> arrayOfNulls<GetCodeword>(size)
        15 -> arrayOfNulls<GetCodewordHide>(size)
        16 -> arrayOfNulls<PayloadEmail>(size)
        17 -> arrayOfNulls<SavedEmailState>(size)
        18 -> arrayOfNulls<Payload>(size)
        19 -> arrayOfNulls<PasswordStateIdle>(size)
        20 -> arrayOfNulls<FlagPayload>(size)
        21 -> arrayOfNulls<ProfileParcelable>(size)
        22 -> arrayOfNulls<NewPasswordInitial>(size)
        23 -> arrayOfNulls<CreateNewPassword>(size)
        24 -> arrayOfNulls<PasswordResetDone>(size)
        25 -> arrayOfNulls<SetNewPassword>(size)
        26 -> arrayOfNulls<VerificationByCodeword>(size)
        27 -> arrayOfNulls<PasswordInitial>(size)
        28 -> arrayOfNulls<EmailEmpty>(size)
        else -> arrayOfNulls<EmailStep>(size)
    }
}
