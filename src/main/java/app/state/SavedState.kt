/*
 * Parcels a routing pool as its size followed by each routing and its unresolved entry, which
 * SavedStateCreator has to read back in that order.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import app.element.Unresolved
import app.routing.Routing

data class SavedState(
	val pool: Map<Routing, Unresolved>
): Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeInt(pool.size)
			pool.forEach { (routing, unresolved) ->
				routing.writeToParcel(this, flags)
				unresolved.writeToParcel(this, flags)
			}
		}
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
	}
}
