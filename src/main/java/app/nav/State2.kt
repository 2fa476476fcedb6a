/*
 * Feature state: the payload strategy, which routes Up, and a nullable review flag that Reducer
 * sets.
 */
package app.nav

import app.model.ModelBase
import app.permissions.PayloadStrategy

internal data class State2(
    val strategy: PayloadStrategy,
    val shouldReviewPermissions: Boolean?,
) : ModelBase() {

    override fun toString(): String =
        "State(strategy=$strategy, shouldReviewPermissions=$shouldReviewPermissions)"
}
