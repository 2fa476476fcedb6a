package app.chat.util

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import app.chat3.AttachmentResultHandler
import app.chat3.BaseAction
import app.chat3.ChatActionHandler
import app.chat3.ChatViewModel
import app.chat3.LoadChatsEffect
import app.chat3.TextNotice
import app.markdown.SnackbarType
import androidx.compose.material.SnackbarDuration
import app.markdown.SnackbarHostState
import java.io.File
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import permission.ChatCounterAction

/**
 * The chat screen's side effects. What [ChatActionHandler] acts on goes to it, with the file
 * chooser, the camera and the photo picker, whose picks [AttachmentResultHandler] sends as
 * messages; a [TextNotice] (a send the server refused) shows as an error's snackbar, as the
 * handler shows an [app.chat3.ErrorNotice]; [LoadChatsEffect.CollectLatest] takes the list to its
 * newest message (after the first load, and from the scroll-down button). Once the list has been
 * put there, scrolling it up to its oldest message asks for the page before.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChatNewsProcessor(
    viewModel: ChatViewModel,
    snackbarController: SnackbarHostState,
    listState: LazyListState,
    fileSheetState: ModalBottomSheetState,
    photoSheetState: ModalBottomSheetState,
    linkSheetState: ModalBottomSheetState,
    moreSheetState: ModalBottomSheetState,
    isEnabled: () -> Boolean,
    onStateChange: (ChatCounterAction) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    val results = remember(viewModel) { AttachmentResultHandler(context, viewModel) }
    val fileChooser = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), results.fileCallback)
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), results.photoCallback)
    // The camera writes its photo to a file of the chat's cache, shared through the app's file
    // provider; a photo taken goes the photo picker's way.
    val cameraUri = remember {
        val dir = File(context.cacheDir, "chat").apply { mkdirs() }
        FileProvider.getUriForFile(context, "${context.packageName}.provider", File(dir, "photo_${System.currentTimeMillis()}.jpg"))
    }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) results.photoCallback(cameraUri)
    }
    val handler = remember(viewModel) {
        ChatActionHandler(
            context.applicationContext, context, fileChooser, scope, camera, cameraUri, photoPicker, isEnabled,
            onStateChange, viewModel, snackbarController, listState, fileSheetState, photoSheetState, linkSheetState,
            moreSheetState, clipboard,
        )
    }
    // Whether the list has been put at its newest message after the first load.
    var settled by remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) {
        viewModel.getClient().sideEffect.collect { effect ->
            // A snackbar shown keeps its action until it goes: the next effects do not wait for it.
            if (effect is BaseAction) scope.launch { handler(effect) }
            if (effect is TextNotice) scope.launch { snackbarController.showSnackbar(effect.text, null, SnackbarDuration.Long, SnackbarType.ERROR) }
            if (effect is LoadChatsEffect.CollectLatest && effect.isBottom) {
                // The effect comes before the list is laid out with the state's messages: the
                // newest of them is scrolled to once the list holds them all.
                val count = viewModel.getClient().state.value.messages.values.sumOf { it.size }
                snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it >= count }
                if (count > 0) listState.animateScrollToItem(count - 1)
                settled = true
            }
        }
    }
    LaunchedEffect(listState) {
        // Scrolled up to the oldest message shown (once the list has been put at its newest):
        // the page before it is asked for (the view model loads it unless one is loading or the
        // history has started).
        snapshotFlow { settled && listState.firstVisibleItemIndex == 0 }
            .distinctUntilChanged()
            .filter { it }
            .collect { viewModel.handleWish(ChatWish.ChatScrolled) }
    }
}
