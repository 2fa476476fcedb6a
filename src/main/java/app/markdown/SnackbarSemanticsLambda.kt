/*
 * Serves one snackbar in two roles picked by kind: kind 0 sets its accessibility semantics, and
 * any other kind tests whether an animation item's key is this snackbar's data.
 */
package app.markdown

import androidx.compose.material.SnackbarResult
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import kotlin.coroutines.resume

class SnackbarSemanticsLambda(private val snackbarData: SnackbarData, private val kind: Int) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val semantics = arg as SemanticsPropertyReceiver
                // A polite live region lets screen readers announce the message without
                // interrupting; the dismiss action below resumes the caller only while the
                // continuation is still active, because a second resume throws.
                semantics.liveRegion = LiveRegionMode.Polite
                semantics.dismiss {
                    if (snackbarData.continuation.isActive) {
                        snackbarData.continuation.resume(SnackbarResult.Dismissed)
                    }
                    true
                }
                // The function type returns Any, so the semantics branch yields Unit.
                return Unit
            }
            // Tells whether the animation item belongs to this snackbar.
            else -> return (arg as FadeInFadeOutAnimationItem<*>).key == snackbarData
        }
    }
}
