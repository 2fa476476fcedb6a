/*
 * Filter effect carrying the chosen customer filter, applied by FilterStateReducer.
 */
package app.filters2

import app.parcel.CustomerFilter

class CustomerFilterEffect(val customerFilter: CustomerFilter) : FilterEffect()
