/*
 * Action carrying a picked customer filter; FilterReducer wraps it in CustomerFilterEffect.
 */
package app.filters2

import app.parcel.CustomerFilter

class SelectCustomerFilterAction(val selectedCustomerFilter: CustomerFilter) : FilterAction()
