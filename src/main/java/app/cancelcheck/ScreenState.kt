/*
 * Holds the cancel-check screen's receipt id and cancel reasons, each null until known. It
 * converts itself to and from SavedState so that it can be saved and restored.
 */
package app.cancelcheck

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import app.parcel4.CancelReasonItem

class ScreenState (
    val receiptId: String?,
    val cancelReasons: List<CancelReasonItem>?
) : ModelBase(), ParcelBridge {
    override fun toParcelable(): Parcelable {
        return SavedState(this.receiptId, this.cancelReasons)
    }

    /**
     * A restored state gets enabled set to true. Any parcelable other than SavedState is ignored,
     * and this state is returned unchanged.
     */
    override fun fromParcelable(parcelableState: Parcelable): ModelBase {
        return if (parcelableState is SavedState) ScreenState(parcelableState.receiptId, parcelableState.cancelReasons).let {
            it.enabled = true
            it
        } else this
    }

    /**
     * Only the two fields are compared, so states with the same id and reasons are equal whatever
     * their enabled flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenState) return false

        if (cancelReasons != other.cancelReasons) return false
        if (receiptId != other.receiptId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination, with 0 for a null field, which keeps the hash
        // consistent with equals.
        var result = cancelReasons?.hashCode() ?: 0
        result = 31 * result + (receiptId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "State(cancelReasons=$cancelReasons, receiptId=$receiptId)"
    }
}
