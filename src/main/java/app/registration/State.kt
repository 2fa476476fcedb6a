/*
 * Screen state: the current phone field text and the last invalid-phone error, or null.
 */
package app.registration

import app.model.ModelBase

data class State(
    val phoneFieldValue: String,
    val error: Throwable?
) : ModelBase()
