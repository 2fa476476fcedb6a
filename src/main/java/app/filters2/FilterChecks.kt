package app.filters2

import app.parcel.CustomerFilter
import app.parcel.DateFilter

/**
 * Whether a chosen date or customer filter narrows the documents, which decides if the filter
 * screen's action buttons show.
 */
object FilterChecks {

    /** True when the date filter names both a year and a month. */
    fun hasNonEmptyNames(dateFilter: DateFilter): Boolean =
        dateFilter.year.isNotEmpty() && !dateFilter.month.isNullOrEmpty()

    /** True when the customer filter names a customer. */
    fun hasNonEmptyName(customerFilter: CustomerFilter): Boolean =
        !customerFilter.name.isNullOrEmpty()
}
