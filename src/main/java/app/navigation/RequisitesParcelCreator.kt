/*
 * Rebuilds one bank requisites parcelable per creator, with the kind fixed at construction.
 * createFromParcel and newArray switch on the same kind numbers, so each kind always pairs a
 * reader with its array type.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable
import app.requisites.ParcelableMarker
import app.user.UserProfile

/**
 * The creator of the bank requisites' parcelables, by the kinds the first commit's shared creator
 * gave them; each branch reads the fields in the order that type's writeToParcel wrote them.
 */
class RequisitesParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    /**
     * Kinds 17 and 19–21 read past the int that PlainRoute wrote and return the shared singleton,
     * so a restored route is the same object. The cast to T is unchecked, so a kind that does not
     * match T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        15 -> parcel.readInt().let { ParcelableMarker() }
        // A null profile here throws a NullPointerException through !!, and so does a null string
        // under kind 18.
        16 -> ProfileParcelable(parcel.readParcelable<UserProfile>(ProfileParcelable::class.java.classLoader)!!)
        17 -> parcel.readInt().let { SyncEvent }
        18 -> EditBankRequisites(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        19 -> parcel.readInt().let { Refresh }
        20 -> parcel.readInt().let { Dismiss }
        21 -> parcel.readInt().let { Retry }
        22 -> VerifyByCodeword(parcel.readParcelable<UserProfile>(VerifyByCodeword::class.java.classLoader)!!)
        else -> throw IllegalArgumentException("No requisites parcelable under kind $kind")
    } as T

    /**
     * An unknown kind throws when this method is called, not when the creator is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        15 -> arrayOfNulls<ParcelableMarker>(size)
        16 -> arrayOfNulls<ProfileParcelable>(size)
        17 -> arrayOfNulls<SyncEvent>(size)
        18 -> arrayOfNulls<EditBankRequisites>(size)
        19 -> arrayOfNulls<Refresh>(size)
        20 -> arrayOfNulls<Dismiss>(size)
        21 -> arrayOfNulls<Retry>(size)
        22 -> arrayOfNulls<VerifyByCodeword>(size)
        else -> throw IllegalArgumentException("No requisites parcelable under kind $kind")
    } as Array<T?>
}
