/*
 * Wraps a ParcelableItem document filter as a ConstraintContentLambda event.
 */
package app.documents7

import app.parcel.ParcelableItem

class DocumentFilterEvent(val documentFilter: ParcelableItem) : ConstraintContentLambda()
