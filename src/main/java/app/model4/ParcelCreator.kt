package app.model4

import android.os.Parcel
import android.os.Parcelable
import app.bankaccount.routing.PermissionsUpdating
import app.bankaccount.routing.ProfilePayload
import app.bankaccount.routing.ProfileRoute
import app.bankaccount.routing.RequisitesRoute
import app.bankaccount.routing.SettingsRoute
import app.user.UserProfile

/**
 * The creator of the profile container's parcelable types; [creatorId] picks the type (1: the
 * settings route, 23: the profile payload, 26: the permissions update route, 28: the profile
 * route, 29: the requisites route, the ids their writers name). Each branch reads the fields in exactly the order and
 * encoding its type's writeToParcel writes them: booleans as ints, the profile as a parcelable.
 */
class ParcelCreator(private val creatorId: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (creatorId) {
        1 -> SettingsRoute(readProfile(source), source.readInt() != 0)
        23 -> ProfilePayload(readProfile(source), source.readInt() != 0)
        26 -> PermissionsUpdating(source.readInt(), source.readInt(), source.readInt() != 0)
        28 -> ProfileRoute(readProfile(source))
        29 -> RequisitesRoute(readProfile(source))
        else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
    }

    override fun newArray(size: Int): Array<out Any?> = when (creatorId) {
        1 -> arrayOfNulls<SettingsRoute>(size)
        23 -> arrayOfNulls<ProfilePayload>(size)
        26 -> arrayOfNulls<PermissionsUpdating>(size)
        28 -> arrayOfNulls<ProfileRoute>(size)
        29 -> arrayOfNulls<RequisitesRoute>(size)
        else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
    }

    private fun readProfile(source: Parcel): UserProfile =
        source.readParcelable(UserProfile::class.java.classLoader)!!
}
