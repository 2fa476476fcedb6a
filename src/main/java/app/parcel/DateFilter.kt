package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The archive's date filter: one calendar month of one year, or all dates when [year] is empty.
 * [month] is 1-based ("3" is March) and goes to the documents request as is, with [year];
 * [name] is the label the filter list showed for it ("March 2024").
 */
@Parcelize
data class DateFilter(
    val year: String = "",
    val month: String? = null,
    val name: String? = null,
) : Parcelable
