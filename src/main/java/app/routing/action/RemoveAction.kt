/*
 * Action bound to one routing that moves it from MessageType back to PdfPayload, undoing
 * AddAction's transition.
 */
package app.routing.action

import app.routing.Routing
import state.MessageType
import state.PdfPayload
import state.StateTransition

class RemoveAction(override val routing: Routing) : ContentProvider() {
    override fun equals(other: Any?) = other is RemoveAction && routing == other.routing
    override fun hashCode() = routing.hashCode()
    override fun toString() = "Remove(routing=$routing)"
    /**
     * Same states as AddAction, in the opposite order.
     */
    override val transition = StateTransition(MessageType, PdfPayload)
}
