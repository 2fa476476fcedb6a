/*
 * Stand-in for RIBs' back-stack operation (BackStackOperation), which the first commit names
 * app.operations.StackOperation: a change of a back stack's elements, applied only where it is
 * applicable.
 */
package app.operations

import app.history.ViewEvent

interface StackOperation : (List<ViewEvent>) -> List<ViewEvent> {

    /** True when the operation applies to [elements]. */
    fun isCurrentConfiguration(elements: List<ViewEvent>): Boolean
}
