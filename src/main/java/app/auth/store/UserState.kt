/*
 * Holds the current user id and round-trips it through SavedStateParcel. Restoring from a
 * SavedStateParcel builds a new instance with enabled set to true, while any other Parcelable
 * returns this instance untouched. Equality and hash use only userId, and a null id hashes to 0.
 */
package app.auth.store

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge

class UserState(val userId : String?) : ModelBase(), ParcelBridge {
    override fun toParcelable(): Parcelable {
        return SavedStateParcel(userId)
    }

    override fun fromParcelable(parcelableState: Parcelable): ModelBase =
        when(parcelableState) {
            is SavedStateParcel -> UserState(parcelableState.userId).also { it.enabled = true }
            else -> this
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserState) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int = userId?.hashCode() ?: 0
    override fun toString(): String = "State(userId=$userId)"
}
