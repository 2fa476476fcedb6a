/*
 * Stand-in for the screen framework's routing-element states and their transitions, which callers
 * name state.StateTransition and state.PdfPayload / MessageType / Idle / ConstraintContentLambda:
 * an element of a router's routing state is first absent ([PdfPayload]), then added
 * ([MessageType]: its nodes are built and attached), and while added either inactive ([Idle]) or
 * active ([ConstraintContentLambda]: its views are shown). A routing action (app.routing.action)
 * moves one element along one [StateTransition].
 */
package state

/** A state of one routing element. */
sealed class ElementState

/** The element is not in the routing state: nothing is built for it. */
object PdfPayload : ElementState() {
    override fun toString() = "Absent"
}

/** The element is in the routing state: its nodes are built and attached to the router's node. */
object MessageType : ElementState() {
    override fun toString() = "Added"
}

/** The added element is inactive: its nodes keep their state but show no view. */
object Idle : ElementState() {
    override fun toString() = "Inactive"
}

/** The added element is active: its nodes' views are attached and shown. */
object ConstraintContentLambda : ElementState() {
    override fun toString() = "Active"
}

/**
 * One step of an element from [from] to [to]. Two steps are the reverse of each other when one
 * goes back where the other came from.
 */
data class StateTransition(val from: ElementState, val to: ElementState) {

    /** The step back: from [to] to [from]. */
    fun reversed(): StateTransition = StateTransition(to, from)

    /** True when [other] undoes this step. */
    fun isReverseOf(other: StateTransition): Boolean = from == other.to && to == other.from
}
