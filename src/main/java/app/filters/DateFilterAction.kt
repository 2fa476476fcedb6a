/*
 * Wraps the selected DateFilter as one kind of FilterSelection.
 */
package app.filters

import app.parcel.DateFilter

class DateFilterAction(val selectedDateFilter: DateFilter) : FilterSelection()
