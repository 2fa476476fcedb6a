package profile2

import app.model.ModelBase

/**
 * ProfileStateReducer changes each field only from its matching effect.
 */
data class State(
    val elements: List<DocumentType>,
    val shouldReviewPermissions: Boolean
):ModelBase()
