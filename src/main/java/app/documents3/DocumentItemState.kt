/*
 * Event emitted when a list row is tapped, carrying that row's item.
 */
package app.documents3

import app.documents3.DocumentsUiEvent as ConstraintContentLambda
import app.source.DocumentItem

class DocumentItemState(val item: DocumentItem) : ConstraintContentLambda()
