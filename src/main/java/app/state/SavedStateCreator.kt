package app.state

import android.os.Parcel
import android.os.Parcelable
import app.element.Unresolved
import app.routing.Routing

/**
 * Rebuilds a [SavedState] from a parcel in the order its writeToParcel wrote it: the count, then
 * each routing and its entry in turn.
 */
class SavedStateCreator : Parcelable.Creator<SavedState> {

    override fun createFromParcel(parcel: Parcel): SavedState {
        val size = parcel.readInt()
        val pool = LinkedHashMap<Routing, Unresolved>(size)
        repeat(size) {
            val routing = creatorOf(Routing::class.java).createFromParcel(parcel)
            pool[routing] = creatorOf(Unresolved::class.java).createFromParcel(parcel)
        }
        return SavedState(pool)
    }

    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)

    private companion object {
        /**
         * The CREATOR that Parcelize generates for [type]; Kotlin source cannot name it, so it is
         * looked up the way the platform finds a parcelable's creator.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> creatorOf(type: Class<T>): Parcelable.Creator<T> =
            type.getField("CREATOR").get(null) as Parcelable.Creator<T>
    }
}
