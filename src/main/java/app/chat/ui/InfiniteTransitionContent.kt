/*
 * Captures an InfiniteTransition and three integers so they can be forwarded unchanged, in the
 * same order, to a single call during composition.
 */
package app.chat.ui

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.Composable

class InfiniteTransitionContent(
    private val transition: InfiniteTransition,
    private val outgoingUi: Int,
    private val errorUi: Int,
    private val sendFun: Int,
) {
    @Composable
    operator fun invoke() {
       com.bumptech.glide.b.a(transition, outgoingUi, errorUi, sendFun)
    }
}
