/*
 * Event emitted when a chip toggles one of the document filters.
 */
package app.documents3

import app.documents3.DocumentsUiEvent as ConstraintContentLambda
import app.parcel.ParcelableItem as DocumentFilter

class FilterChangedAction(val documentFilter: DocumentFilter) : ConstraintContentLambda()
