/*
 * Stand-in for the screen framework's routing action base, which the first commit's actions
 * (AddAction, ActivateAction, DeactivateAction, RemoveAction) name ContentProvider: one step that a
 * router takes for one routing when its back stack changes.
 */
package app.routing.action

import app.routing.Routing
import state.StateTransition

abstract class ContentProvider {

    /** The routing (back-stack entry) the step is for. */
    abstract val routing: Routing

    /** The state its element moves from and to. */
    abstract val transition: StateTransition
}
