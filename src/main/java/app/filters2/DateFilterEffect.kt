/*
 * Filter effect carrying the chosen date filter, applied by FilterStateReducer.
 */
package app.filters2

import app.parcel.DateFilter

class DateFilterEffect(val dateFilter: DateFilter) : FilterEffect()
