/*
 * Action bound to one routing that moves it from Idle to ConstraintContentLambda; equality and
 * hash depend on the routing alone.
 */
package app.routing.action

import app.routing.Routing
import state.ConstraintContentLambda
import state.Idle
import state.StateTransition

class ActivateAction(override val routing: Routing) : ContentProvider() {
    override fun equals(other: Any?) = other is ActivateAction && routing == other.routing
    override fun hashCode() = routing.hashCode()
    override fun toString() = "Activate(routing=$routing)"
    /**
     * DeactivateAction holds the reverse pair of this transition.
     */
    override val transition = StateTransition(Idle, ConstraintContentLambda)
}
