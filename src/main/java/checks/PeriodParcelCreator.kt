package checks

import android.os.Parcel
import android.os.Parcelable
import payment.copy.IncomeType

/**
 * One creator for the receipts list's filters; [kind] picks the class (4 current month, 5 custom
 * period, 6 previous month, 7 all time, 8 the saved filter state) and each branch reads the fields
 * in the order that class's writeToParcel wrote them.
 */
class PeriodParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // The marker is read past to keep the parcel position in step; the shared object is returned.
        4 -> parcel.readInt().let { CurrentMonthPeriod }
        5 -> CustomPeriod(parcel.readString()!!, parcel.readString()!!)
        6 -> parcel.readInt().let { PreviousMonthPeriod }
        7 -> parcel.readInt().let { AllTimePeriod }
        // An unknown IncomeType name makes valueOf throw IllegalArgumentException.
        8 -> SourceParcelableState(
            IncomeType.valueOf(parcel.readString()!!),
            parcel.readParcelable(SourceParcelableState::class.java.classLoader)!!
        )
        else -> throw IllegalArgumentException("No receipts filter is parcelled under kind $kind")
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        4 -> arrayOfNulls<CurrentMonthPeriod>(size)
        5 -> arrayOfNulls<CustomPeriod>(size)
        6 -> arrayOfNulls<PreviousMonthPeriod>(size)
        7 -> arrayOfNulls<AllTimePeriod>(size)
        8 -> arrayOfNulls<SourceParcelableState>(size)
        else -> throw IllegalArgumentException("No receipts filter is parcelled under kind $kind")
    }

    /** This creator as the creator of the one class its kind stands for. */
    @Suppress("UNCHECKED_CAST")
    fun <T> typed(): Parcelable.Creator<T> = this as Parcelable.Creator<T>
}
