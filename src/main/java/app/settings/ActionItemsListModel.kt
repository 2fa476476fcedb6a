/*
 * A parcelable list of action items tagged with a UUID; writeToParcel flattens the items and the
 * id, and the shared settings creator builds the object back from a parcel.
 */
package app.settings

import actions.ActionItem
import android.os.Parcel
import android.os.Parcelable
import app.settings.SettingsParcelCreator as RouteParcelCreator
import java.util.UUID

class ActionItemsListModel(actionItemList: ArrayList<ActionItem>, val id: UUID) : Parcelable {
    val actionItemList: List<ActionItem> = actionItemList

    override fun describeContents(): Int = 0

    // Only the id takes part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (ActionItemsListModel::class.java != other?.javaClass) {
            return false
        }
        other as ActionItemsListModel
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Writes the count first, then each item, then the id; any reader of this parcel must take
     * them in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(actionItemList.size)
        for (item in actionItemList) {
            out.writeParcelable(item, flags)
        }
        out.writeSerializable(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionItemsListModel> = RouteParcelCreator(11)
    }
}
