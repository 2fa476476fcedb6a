/*
 * Auto-dismisses a snackbar: a base timeout comes from its duration, the accessibility manager may
 * adjust it, and after the delay the caller gets Dismissed unless already resumed.
 */
package app.markdown

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.ui.platform.AccessibilityManager
import kotlinx.coroutines.delay
import kotlin.coroutines.resume

class SnackbarTimeoutCoroutine(private val snackbarData: SnackbarData?, private val accessibilityManager: AccessibilityManager?) {
    suspend fun run() {
        val data = snackbarData ?: return
        val hasAction = data.actionLabel != null
        val timeoutMs = when (data.duration) {
            // Long.MAX_VALUE makes the delay effectively endless, so only other dismissal paths
            // close it.
            SnackbarDuration.Indefinite -> Long.MAX_VALUE
            SnackbarDuration.Long -> 10_000L
            SnackbarDuration.Short -> 4_000L
        }
        // The flags report icons and text, plus controls when there is an action label.
        val finalTimeout = accessibilityManager?.calculateRecommendedTimeoutMillis(timeoutMs, true, true, hasAction) ?: timeoutMs
        delay(finalTimeout)
        if (data.continuation.isActive) {
            data.continuation.resume(SnackbarResult.Dismissed)
        }
    }
}
