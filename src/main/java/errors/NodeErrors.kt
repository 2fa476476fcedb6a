package errors

import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import app.rib.nodes.ScreenNode

/**
 * Reports an error that a screen's logic met to the user: the activity that shows the screen is
 * the [ErrorHandler] (the root activity picks the banner for it). The screen is found from its
 * node: the node's own view, or else the nearest ancestor's. An error of a node that is not shown
 * in an error-handling activity is only logged.
 */
object NodeErrors {

    private const val TAG = "NodeErrors"

    /** Shows [cause] through the activity of [node]'s view (or its nearest shown ancestor's). */
    @JvmStatic
    fun reportErrorToNode(cause: Throwable, node: ScreenNode) {
        val handler = activityOf(node) as? ErrorHandler
        if (handler != null) {
            handler.showError(cause)
        } else {
            Log.e(TAG, "Error of $node, which no error handler shows", cause)
        }
    }

    private fun activityOf(node: ScreenNode): Activity? {
        var current: ScreenNode? = node
        while (current != null) {
            val view = (current.host ?: current.parentHost)?.view
            var context = view?.context
            while (context is ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            current = current.parent
        }
        return null
    }
}

/** [NodeErrors.reportErrorToNode], as the callers that import it from a package call it. */
fun reportErrorToNode(cause: Throwable, node: ScreenNode) = NodeErrors.reportErrorToNode(cause, node)

/** [NodeErrors.reportErrorToNode], called on the error. */
@JvmName("reportErrorToNodeOf")
fun Throwable.reportErrorToNode(node: ScreenNode) = NodeErrors.reportErrorToNode(this, node)

/** Shows [message] (a service's message for the user) in the error banner of [node]'s activity. */
fun showMessage(message: String?, node: ScreenNode) =
    NodeErrors.reportErrorToNode(ShownMessage(message), node)

/** A message for the user, shown as it is. */
private class ShownMessage(message: String?) : RuntimeException(message), DisplayableException {
    override fun shouldShow() = true
}
