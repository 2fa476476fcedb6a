/*
 * Wraps a full-size FrameLayout in a composable and writes that composable into the caller's
 * state, so whatever renders that state shows the layout through AndroidView (ComposeLambda kind
 * 0).
 */
package compose

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class ComposeChildHost(
    composeViewState: MutableState<Any?>,
    context: Context,
) {
    val container: ViewGroup =
        FrameLayout(context).apply {
            // -1 is MATCH_PARENT, for both width and height.
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
    val content: ComposableLambda =
        composableLambdaInstance(
            -1997838852,
            true,
            ComposeLambda(this, 0),
        )

    init {
        composeViewState.value = content
    }
}
