/*
 * Holds routing bookkeeping that defaults to a sleeping, empty state; copy() keeps the same pool
 * map, so mutating it affects every copy.
 */
package app.state

import app.element.ActivationLevel
import app.element.Unresolved
import app.routing.Routing

data class WorkingState (
	val activationLevel: ActivationLevel = ActivationLevel.SLEEPING,
	val pool: MutableMap<Routing, Unresolved> = HashMap(),
	val pendingDeactivate: Set<Routing> = emptySet(),
	val pendingRemoval: Set<Routing> = emptySet(),
	val ongoingTransitions: List<Pair<Routing, Boolean>> = emptyList(),
	val pendingTransitions: List<Pair<Routing, Boolean>> = emptyList()
)
