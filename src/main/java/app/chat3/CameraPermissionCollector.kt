/*
 * Turns a pick-item request into chat store actions: RefreshAction is dispatched first, then a
 * follow-up chosen by the request's source. For GALLERY it marks CAMERA as the pending permission
 * in the view model's shared state. It then streams only true results for that permission into a
 * ChatCollector until the flow is closed.
 */
package app.chat3

import app.chat.util.createChannelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine

class CameraPermissionCollector(private val stateHolder: Any, private val viewModel: ChatViewModel) {

    suspend operator fun invoke(scope: ChatStore) {
        scope(RefreshAction)
        // A stateHolder that is not a PickChatItemRequest throws here, after RefreshAction was
        // already sent.
        when ((stateHolder as PickChatItemRequest).source) {
            PickChatItem.FILE -> scope(SelectChatAction)
            PickChatItem.CAMERA -> scope(MarkReadAction)
            PickChatItem.GALLERY -> {
                val permissionViewModel = viewModel.pendingEvents
                permissionViewModel.stateFlow
                    .update { current -> current.copy(permission = android.Manifest.permission.CAMERA) }
                // Emits the permission results for the camera request and forwards them to the store
                createChannelFlow<Boolean> { signal ->
                        val channel = permissionViewModel.stateFlow
                            .mapNotNull { state ->
                                if (state.permission == android.Manifest.permission.CAMERA) state.isLastResult else null
                            }
                            .filter { it == true }.createChannel(this)
                        try {
                            suspendCancellableCoroutine<Unit> { waitForCloser(channel) }
                        } finally {
                            doClose(channel, signal)
                        }
                        // Reached only if the wait resumes normally; cancellation skips it, though
                        // doClose still runs in the finally block.
                        close()
                    }.collect(ChatCollector(4, scope, viewModel))
            }

        }
    }

}
