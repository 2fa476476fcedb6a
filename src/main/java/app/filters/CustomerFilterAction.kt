/*
 * Wraps the selected CustomerFilter as one kind of FilterSelection.
 */
package app.filters

import app.parcel.CustomerFilter

class CustomerFilterAction(val selectedCustomerFilter: CustomerFilter) : FilterSelection()
