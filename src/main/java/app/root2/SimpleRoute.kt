/*
 * Route with no data. INSTANCE is a shared instance, writeToParcel writes only the int 1, and
 * reading is left to a shared RouteParcelCreator.
 */
package app.root2

import android.os.Parcel
import android.os.Parcelable
import parcel.RouteParcelCreator

class SimpleRoute : Route() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val INSTANCE = SimpleRoute()

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleRoute> = RouteParcelCreator(14) as Parcelable.Creator<SimpleRoute>
    }

}
