package app.parcel

import actions.ActionItemType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The type of an item of the archive's month or partner filter list: the filter option that choosing
 * the item sets ([filterType]).
 */
@Parcelize
data class FilterItemData(val filterType: FilterOption) : ActionItemType()

/**
 * One choice of the archive's month or partner filter: all dates, one month ([DateOption]), all
 * customers, or one partner company ([CustomerOption]).
 */
sealed class FilterOption : Parcelable

/** No month filter: documents of all dates. */
@Parcelize
object AllDatesOption : FilterOption()

/** The documents of one month: [filter]. */
@Parcelize
data class DateOption(val filter: DateFilter) : FilterOption()

/** No partner filter: documents of all customers. */
@Parcelize
object AllCustomersOption : FilterOption()

/** The documents of one partner company: [filter]. */
@Parcelize
data class CustomerOption(val filter: CustomerFilter) : FilterOption()
