/*
 * Shows one snackbar at a time: the mutex queues concurrent showSnackbar callers, and each
 * publishes its SnackbarData as Compose state, then suspends until the stored continuation is
 * resumed.
 */
package app.markdown

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SnackbarHostState {
    private val mutex = Mutex()
    var currentSnackbarData: SnackbarData? by mutableStateOf(null)
        private set

    suspend fun showSnackbar(
        message: String,
        actionLabel: String?,
        duration: SnackbarDuration,
        type: SnackbarType
    ): SnackbarResult = mutex.withLock {
        try {
            return suspendCancellableCoroutine { continuation ->
                currentSnackbarData = SnackbarData(message, actionLabel, duration, type, continuation)
            }
        } finally {
            // Runs on resumption and on cancellation, so no stale data stays shown and the next
            // queued caller can publish its own.
            currentSnackbarData = null
        }
    }


}
