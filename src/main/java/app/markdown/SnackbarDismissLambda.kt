/*
 * Dismiss action: resumes the waiting caller with Dismissed unless already resumed or cancelled,
 * which would otherwise throw, and reports the action handled.
 */
package app.markdown

import androidx.compose.material.SnackbarResult
import kotlin.coroutines.resume

class SnackbarDismissLambda(private val snackbarData: SnackbarData) : () -> Boolean {
    override fun invoke(): Boolean {
        if (snackbarData.continuation.isActive) {
            snackbarData.continuation.resume(SnackbarResult.Dismissed)
        }
        return true
    }
}
