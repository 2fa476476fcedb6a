/*
 * Action carrying a picked document filter; FilterReducer may reset, apply or drop it.
 */
package app.filters2

import app.parcel.ParcelableItem

class SelectDocumentFilterAction(val selectedDocumentFilter: ParcelableItem) : FilterAction()
