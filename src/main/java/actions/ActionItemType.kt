package actions

import android.os.Parcelable

/**
 * The kind of action a list's [ActionItem] stands for; each kind parcels itself, and the item
 * carries it through a parcel with its own CREATOR.
 */
abstract class ActionItemType : Parcelable
