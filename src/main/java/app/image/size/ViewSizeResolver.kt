/*
 * Resolves a size for a View and a subtractPadding flag. It first tries calculateSize on this
 * resolver, and only when that returns null does it suspend, registering an
 * AllPermissionsConfiguration pre-draw listener built from this resolver, the observer and the
 * continuation.
 */
package app.image.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine
import sizing.calculateSize

class ViewSizeResolver(
    private val view: View,
    private val subtractPadding: Boolean
): SizeResolver {

    // Waits for the next pre-draw pass when the size is not known yet
    override suspend fun size(): Size2 = calculateSize(this) ?: suspendCancellableCoroutine { cont ->

        val observer = view.viewTreeObserver
        val preDrawListener = AllPermissionsConfiguration(this, observer, cont)

        observer.addOnPreDrawListener(preDrawListener)
        // Removes the listener on cancellation; the isAlive check is needed because calling
        // methods on a dead ViewTreeObserver throws.
        cont.invokeOnCancellation {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(preDrawListener)
            }
        }
    }

    /**
     * Two resolvers are equal only when they share the same view and the same subtractPadding
     * flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewSizeResolver) return false
        if (view != other.view) return false
        if (subtractPadding != other.subtractPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
