/*
 * Action carrying a picked date filter; FilterReducer wraps it in DateFilterEffect.
 */
package app.filters2

import app.parcel.DateFilter

class SelectDateFilterAction(val selectedDateFilter: DateFilter) : FilterAction()
