package feature.wish

import android.os.Parcel
import android.os.Parcelable

/**
 * The splash feature's state. The splash only waits, so the state carries nothing and every
 * instance is equal; it is kept in the node's saved state like the other screens' states.
 */
class BalanceState : Parcelable {

    override fun equals(other: Any?): Boolean = other is BalanceState

    override fun hashCode(): Int = 0

    override fun toString(): String = "BalanceState()"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BalanceState> = object : Parcelable.Creator<BalanceState> {
            override fun createFromParcel(parcel: Parcel): BalanceState = BalanceState()

            override fun newArray(size: Int): Array<BalanceState?> = arrayOfNulls(size)
        }
    }
}
