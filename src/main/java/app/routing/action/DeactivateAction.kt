/*
 * Action bound to one routing that moves it from ConstraintContentLambda back to Idle, undoing
 * ActivateAction's transition.
 */
package app.routing.action

import app.routing.Routing
import state.ConstraintContentLambda
import state.Idle
import state.StateTransition

class DeactivateAction(override val routing: Routing) : ContentProvider() {
    override fun equals(other: Any?) = other is DeactivateAction && routing == other.routing
    override fun hashCode() = routing.hashCode()
    override fun toString() = "Deactivate(routing=$routing)"
    /**
     * Same states as ActivateAction, in the opposite order.
     */
    override val transition = StateTransition(ConstraintContentLambda, Idle)
}
