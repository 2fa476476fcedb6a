/*
 * Composable that passes every parameter, unchanged and in the same order, to ChatNewsProcessor,
 * adding no state or layout of its own.
 */
package app.chat3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import app.markdown.SnackbarHostState as SnackbarController
import app.chat.util.ChatNewsProcessor
import permission.ChatCounterAction

/**
 * Renders the chat screen through [ChatNewsProcessor].
 */
@Composable
fun ChatScreenContent(
    viewModel: ChatViewModel,
    snackbarController: SnackbarController,
    listState: LazyListState,
    fileSheetState: ModalBottomSheetState,
    photoSheetState: ModalBottomSheetState,
    linkSheetState: ModalBottomSheetState,
    moreSheetState: ModalBottomSheetState,
    isEnabled: () -> Boolean,
    onStateChange: (ChatCounterAction) -> Unit
) {
    // The four sheet states are positional and share one type, so swapping any two still compiles
    // but makes each sheet respond to the wrong actions.
    ChatNewsProcessor(
        viewModel,
        snackbarController,
        listState,
        fileSheetState,
        photoSheetState,
        linkSheetState,
        moreSheetState,
        isEnabled,
        onStateChange
    )
}
