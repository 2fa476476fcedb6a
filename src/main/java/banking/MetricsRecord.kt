/*
 * Parcels seven double amounts by writing them in order from amount1 to amount7 and reading them
 * back by position through CREATOR.
 */
package banking

import android.os.Parcel
import android.os.Parcelable

class MetricsRecord(
    val amount1: Double,
    val amount2: Double,
    val amount3: Double,
    val amount4: Double,
    val amount5: Double,
    val amount6: Double,
    val amount7: Double,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeDouble keeps the full 64-bit value, so an amount like 0.1 comes back exactly as it
        // went in.
        out.writeDouble(amount1)
        out.writeDouble(amount2)
        out.writeDouble(amount3)
        out.writeDouble(amount4)
        out.writeDouble(amount5)
        out.writeDouble(amount6)
        out.writeDouble(amount7)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetricsRecord> = object : Parcelable.Creator<MetricsRecord> {
            // The read order must match writeToParcel. Because all seven fields share one type, a
            // mismatch raises no error and only moves amounts between fields: swapping the amount2
            // and amount3 reads would return amount3's value as amount2.
            override fun createFromParcel(input: Parcel): MetricsRecord =
                MetricsRecord(
                    amount1 = input.readDouble(),
                    amount2 = input.readDouble(),
                    amount3 = input.readDouble(),
                    amount4 = input.readDouble(),
                    amount5 = input.readDouble(),
                    amount6 = input.readDouble(),
                    amount7 = input.readDouble(),
                )

            override fun newArray(size: Int): Array<MetricsRecord?> = arrayOfNulls(size)
        }
    }
}
