package app.settings

import actions.ActionItem
import android.os.Parcel
import android.os.Parcelable
import app.parcel4.CancelReasons
import app.settings.rootsettings.RootSettingsSavedState
import app.user.UserProfile
import java.util.UUID

/**
 * The creator of the settings root's parcelable types; [whichType] picks the type by the number
 * its CREATOR names (11: [ActionItemsListModel], 12: [ChangePassword], 21: the settings root's
 * [RootSettingsSavedState]). Each branch reads what its type's writeToParcel writes, in the same
 * order: a count before the items, booleans as ints. A number no type here uses is an error.
 */
class SettingsParcelCreator<T>(private val whichType: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (whichType) {
        11 -> {
            val count = parcel.readInt()
            val items = ArrayList<ActionItem>(count)
            repeat(count) {
                items.add(parcel.readParcelable(ActionItem::class.java.classLoader)!!)
            }
            ActionItemsListModel(items, parcel.readSerializable() as UUID)
        }
        12 -> ChangePassword(parcel.readParcelable(UserProfile::class.java.classLoader)!!)
        21 -> RootSettingsSavedState(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable(CancelReasons::class.java.classLoader)
        )
        else -> throw IllegalArgumentException("No parcelable type for number $whichType")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (whichType) {
        11 -> arrayOfNulls<ActionItemsListModel>(size)
        12 -> arrayOfNulls<ChangePassword>(size)
        21 -> arrayOfNulls<RootSettingsSavedState>(size)
        else -> throw IllegalArgumentException("No parcelable type for number $whichType")
    } as Array<T?>
}
