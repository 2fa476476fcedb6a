/*
 * Parcelable snapshot of State's five fields, written to a Parcel in a fixed order that reading
 * must follow exactly.
 */
package app.amount

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class SavedState(
    val isEdit: Boolean,
    val id: Int,
    val name: String,
    val amount: BigDecimal,
    val amountValid: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isEdit) 1 else 0)
        out.writeInt(id)
        out.writeString(name)
        out.writeSerializable(amount)
        out.writeInt(if (amountValid) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = SavedStateCreator()
    }

}
