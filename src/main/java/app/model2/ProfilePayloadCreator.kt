package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.account.ProfileParcelable
import app.parcel2.EmailEmpty
import app.parcel2.EmailStep
import app.user.UserProfile
import lantanor.CodewordEmpty
import java.util.UUID

/**
 * The creator of the sign-in screens' payloads; [whichPayload] picks the type by the number its
 * CREATOR names (0: [ProfileOnlyPayload], 1: [ProfileSimplePayload], 5: [ListPayload], 21: the
 * password sign-in's [ProfileParcelable], whose companion is this creator; the security steps'
 * 13: [CodewordEmpty], 28: [EmailEmpty], 29: [EmailStep]; the codeword check's 6: [StrategyPayload], 7:
 * [ProfilePayload], 8: [ProfileFlagPayload]; connect with a manager's 2: [StrategyOnlyPayload]). Each branch reads what
 * its type's writeToParcel writes, in the same order. A number no type here uses is an error.
 */
open class ProfilePayloadCreator(private val whichPayload: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (whichPayload) {
        0 -> ProfileOnlyPayload(parcel.readParcelable<UserProfile>(ProfileOnlyPayload::class.java.classLoader)!!)
        1 -> ProfileSimplePayload(parcel.readParcelable<UserProfile>(ProfileSimplePayload::class.java.classLoader)!!)
        5 -> {
            // ListPayload writes the item count first, then the items (each may be null), the flag
            // as an int, the label and the uuid.
            val count = parcel.readInt()
            val items = ArrayList<Parcelable?>(count)
            repeat(count) {
                items.add(parcel.readParcelable<Parcelable>(ListPayload::class.java.classLoader))
            }
            val flag = parcel.readInt() != 0
            val label = parcel.readString()!!
            ListPayload(items, flag, label, parcel.readSerializable() as UUID)
        }
        21 -> ProfileParcelable(parcel.readParcelable<UserProfile>(ProfileParcelable::class.java.classLoader)!!)
        13 -> {
            parcel.readInt()
            CodewordEmpty
        }
        28 -> {
            parcel.readInt()
            EmailEmpty
        }
        29 -> EmailStep(parcel.readString()!!)
        2 -> StrategyOnlyPayload(parcel.readParcelable<DecorationContent>(StrategyOnlyPayload::class.java.classLoader)!!)
        6 -> StrategyPayload(parcel.readParcelable<ParcelableDomainModel>(StrategyPayload::class.java.classLoader)!!)
        7 -> ProfilePayload(parcel.readParcelable<UserProfile>(ProfilePayload::class.java.classLoader)!!)
        // The flag follows the profile as an int, 1 for true.
        8 -> ProfileFlagPayload(
            parcel.readParcelable<UserProfile>(ProfileFlagPayload::class.java.classLoader)!!,
            parcel.readInt() != 0,
        )
        else -> throw IllegalArgumentException("No payload type for number $whichPayload")
    }

    override fun newArray(size: Int): Array<Any?> = when (whichPayload) {
        0 -> arrayOfNulls<ProfileOnlyPayload>(size)
        1 -> arrayOfNulls<ProfileSimplePayload>(size)
        5 -> arrayOfNulls<ListPayload>(size)
        21 -> arrayOfNulls<ProfileParcelable>(size)
        13 -> arrayOfNulls<CodewordEmpty>(size)
        28 -> arrayOfNulls<EmailEmpty>(size)
        29 -> arrayOfNulls<EmailStep>(size)
        2 -> arrayOfNulls<StrategyOnlyPayload>(size)
        6 -> arrayOfNulls<StrategyPayload>(size)
        7 -> arrayOfNulls<ProfilePayload>(size)
        8 -> arrayOfNulls<ProfileFlagPayload>(size)
        else -> throw IllegalArgumentException("No payload type for number $whichPayload")
    } as Array<Any?>
}
