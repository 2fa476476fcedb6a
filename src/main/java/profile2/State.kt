/*
 * Immutable profile state; reducers replace it using the data class copy.
 */
package profile2

import app.model.ModelBase
import profile.list.ProfileItemType as DocumentType

data class State(
    val elements: List<DocumentType>,
    val shouldReviewPermissions: Boolean
):ModelBase()
