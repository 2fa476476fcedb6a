/*
 * Filter effect carrying the chosen document filter, applied by FilterStateReducer.
 */
package app.filters2

import app.parcel.ParcelableItem

class DocumentFilterEffect(val documentFilter: ParcelableItem) : FilterEffect()
