/*
 * Holds one snackbar's text, action label, duration and type, plus the continuation that hands the
 * result back to the waiting caller.
 */
package app.markdown

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.CancellableContinuation

class SnackbarData(
    val message: String,
    val actionLabel: String?,
    val duration: SnackbarDuration,
    val type: SnackbarType,
    val continuation: CancellableContinuation<SnackbarResult>
)
