/*
 * Zero-argument callback that sends a fixed wish to the view model: kind 0 sends IdleResult, and
 * every other kind sends ScrollToBottomEffect.
 */
package app.chat3

import app.chat.util.ChatWish.ScrollToBottomEffect
import kotlin.jvm.internal.Lambda

class ChatEventCallback(
    private val viewModel: ChatViewModel,
    private val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.handleWish(IdleResult)
            else -> viewModel.handleWish(ScrollToBottomEffect)
        }
    }
}
