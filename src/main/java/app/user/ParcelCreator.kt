package app.user

import account.BusinessActivityType
import account.EmploymentStatus
import android.os.Parcel
import android.os.Parcelable
import app.citizenship.Citizenship
import kotlinx.parcelize.parcelableCreator

/**
 * The creator of the user profile's parcelable types; [creatorId] picks the type (6: UserProfile,
 * the id the profile's writer names). Each branch reads the fields in exactly the order and
 * encoding its type's writeToParcel writes them: booleans as ints, enums by name, a nullable
 * nested object after an int marker (0 for null) with its fields inline.
 */
class ParcelCreator<T>(private val creatorId: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        val value: Any = when (creatorId) {
            6 -> UserProfile(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                Citizenship.valueOf(source.readString()!!),
                BusinessActivityType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else parcelableCreator<RefusedInfo>().createFromParcel(source),
                if (source.readInt() == 0) null else parcelableCreator<FnsRegistrationClarificationInfo>().createFromParcel(source),
                EmploymentStatus.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val array: Array<*> = when (creatorId) {
            6 -> arrayOfNulls<UserProfile>(size)
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return array as Array<T?>
    }
}
