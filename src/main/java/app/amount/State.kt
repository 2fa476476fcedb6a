/*
 * Immutable state that round-trips through SavedState, copying all five fields each way.
 */
package app.amount

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import java.math.BigDecimal

data class State(
    val isEdit: Boolean,
    val id: Int,
    val name: String,
    val amount: BigDecimal,
    val amountValid: Boolean,
) : ModelBase(), ParcelBridge {

    override fun toParcelable(): Parcelable =
        SavedState(isEdit, id, name, amount, amountValid)

    /**
     * Any other Parcelable is ignored and the current instance is returned. A restored State has
     * its inherited enabled flag set to true.
     */
    override fun fromParcelable(parcelableState: Parcelable): Any =
        if (parcelableState is SavedState) {
            State(parcelableState.isEdit, parcelableState.id, parcelableState.name, parcelableState.amount, parcelableState.amountValid).apply { enabled = true }
        } else {
            this
        }
}
