/*
 * Action bound to one routing that moves it from PdfPayload to MessageType; equality and hash
 * depend on the routing alone.
 */
package app.routing.action

import app.routing.Routing
import state.MessageType
import state.PdfPayload
import state.StateTransition

class AddAction(override val routing: Routing) : ContentProvider() {
    override fun equals(other: Any?) = other is AddAction && routing == other.routing
    override fun hashCode() = routing.hashCode()
    override fun toString() = "Add(routing=$routing)"
    /**
     * RemoveAction holds the reverse pair of this transition.
     */
    override val transition = StateTransition(PdfPayload, MessageType)
}
