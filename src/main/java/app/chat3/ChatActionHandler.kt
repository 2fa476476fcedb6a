/*
 * Maps each BaseAction from the chat screen to one UI effect: opening the file, camera or photo
 * pickers, showing or hiding one of four bottom sheets, scrolling the list, copying text, showing
 * snackbars, or opening a file in another app. Sheet and scroll work starts new coroutines on
 * scope, so invoke returns before that work finishes, while picker launches, clipboard writes and
 * activity starts happen inline. The four ModalBottomSheetState parameters share one type, so
 * their order in the constructor decides which sheet each branch drives.
 */
package app.chat3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarDuration
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import app.markdown.SnackbarType as MessageType
import app.markdown.SnackbarHostState as SnackbarController
import permission.ChatCounterAction
import app.chat.util.logWithTag
import app.util.ContextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.selnotix.sol.R

/**
 * Routes actions emitted by the chat screen to the matching UI operations.
 */
class ChatActionHandler(
    private val appContext: Context,
    private val context: Context,
    private val fileChooserLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val scope: CoroutineScope,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val cameraUri: Uri,
    private val photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val isEnabled: () -> Boolean,
    private val onStateChange: (ChatCounterAction) -> Unit,
    private val viewModel: ChatViewModel,
    private val snackbarController: SnackbarController,
    private val listState: LazyListState,
    private val fileSheetState: ModalBottomSheetState,
    private val photoSheetState: ModalBottomSheetState,
    private val linkSheetState: ModalBottomSheetState,
    private val moreSheetState: ModalBottomSheetState,
    private val clipboardManager: ClipboardManager
) {
    suspend operator fun invoke(action: BaseAction) {
        // The first matching is-check wins, which matters only if action types inherit from one
        // another; any type without a branch reaches the empty else and is ignored.
        when (action) {
            is MarkReadAction -> {
                logWithTag(
                    Log.INFO, "ChatNewsProcessor", "OpenFileChooser"
                )
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                // The chosen file comes back through the launcher's own callback, not here; this
                // branch returns as soon as the chooser starts.
                fileChooserLauncher.launch(intent)
            }

            is SelectPageAction -> scope.launch { scrollToItemCoroutine(action, listState) }
            is RefreshAction -> scope.launch { hideBottomSheetCoroutine(fileSheetState) }
            is SendMessageAction -> scope.launch { showBottomSheetCoroutine(fileSheetState) }
            is OpenChatAction -> {
                logWithTag(
                    Log.INFO, "ChatNewsProcessor", "OpenCamera"
                )
                // The launcher gets cameraUri as its input and reports back only a Boolean.
                cameraLauncher.launch(cameraUri)
            }
            is SelectChatAction -> {
                logWithTag(
                    Log.INFO, "ChatNewsProcessor", "OpenPhotoPicker"
                )
                // ImageOnly limits the system photo picker to images; the chosen Uri, or null,
                // goes to the launcher's callback.
                photoPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
            is CloseChatAction -> scope.launch { showBottomSheetRetryCoroutine(photoSheetState) }
            is RetryAction -> scope.launch { ShowBottomSheet(linkSheetState)() }
            is ReloadAction -> scope.launch { HideBottomSheet(photoSheetState)() }
            is DismissAction -> scope.launch { hideBottomSheetCoroutine(linkSheetState) }
            is NoOpAction -> ContextUtils.handle(context)
            is PinAction -> handlePin()
            is MuteAction -> handleMute()
            is ErrorNotice -> snackbarController.showSnackbar(
                action.message, null, SnackbarDuration.Long, MessageType.ERROR
            )

            is SearchAction -> scope.launch { BottomSheetShowCoroutine(moreSheetState)(this) }
            is ClearAction -> scope.launch { moreSheetState.HideSheetSuspend() }
            // Копирование сообщения
            is EventAction -> action.source?.let { source ->
                val annotatedString = AnnotatedString(source.text)
                // Reached only when action.source is non-null; a null source skips both the copy
                // and the snackbar.
                clipboardManager.setText(annotatedString)
                // The confirmation text comes from resources, so it follows the device language.
                val toast = context.getString(R.string.copy_message_snackbar_text)
                snackbarController.showSnackbar(
                    message = toast, null, SnackbarDuration.Short, MessageType.INFO
                )
            }

            is FileEvent -> {
                // Открытие документа с помощью стороннего приложения
                val uri = FileProvider.getUriForFile(
                    context, "${context.packageName}.provider", action.file
                )
                // The file is shared as a content URI from the FileProvider whose authority is the
                // package name plus .provider; getUriForFile throws if the file is outside that
                // provider's configured paths.
                val intent = Intent(Intent.ACTION_VIEW)

                val mime = when {
                    uri.toString().endsWith(".doc") || uri.toString()
                        .endsWith(".docx") -> "application/msword"

                    uri.toString().endsWith(".pdf") -> "application/pdf"
                    uri.toString().endsWith(".ppt") || uri.toString()
                        .endsWith(".pptx") -> "application/vnd.ms-powerpoint"

                    uri.toString().endsWith(".xls") || uri.toString()
                        .endsWith(".xlsx") -> "application/vnd.ms-excel"

                    uri.toString().endsWith(".zip") -> "application/zip"
                    uri.toString().endsWith(".rar") -> "application/x-rar-compressed"
                    uri.toString().endsWith(".rtf") -> "application/rtf"
                    uri.toString().endsWith(".wav") || uri.toString()
                        .endsWith(".mp3") -> "audio/x-wav"

                    uri.toString().endsWith(".gif") -> "image/gif"
                    uri.toString()
                        .endsWith(".jpg") || uri.toString().endsWith(".jpeg") || uri.toString()
                        .endsWith(".png") -> "image/jpeg"

                    uri.toString().endsWith(".txt") -> "text/plain"
                    uri.toString().endsWith(".3gp") || uri.toString()
                        .endsWith(".mpg") || uri.toString()
                        .endsWith(".mpeg") || uri.toString()
                        .endsWith(".mpe") || uri.toString()
                        .endsWith(".mp4") || uri.toString()
                        .endsWith(".avi") -> "video/*"

                    else -> "*/*"
                }
                // Data and type are set in one call because setting either one alone on an Intent
                // clears the other.
                intent.setDataAndType(uri, mime)
                // Without this flag the app the user picks could not read the content URI, which
                // only this app's provider serves.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Wrapping in a chooser makes the user choose the viewer each time instead of a
                // saved default app being used.
                context.startActivity(Intent.createChooser(intent, "Open in..."))
            }

            else -> {}
        }
    }

    /**
     * Reads isEnabled once; when it is false, CLEAR is reported and then the view model and a new
     * RateRequestCoroutine are passed on, and when it is true, only INCREMENT is reported.
     */
    private fun handlePin() {
        val accepted = isEnabled()
        if (!accepted) {
            // CLEAR goes to the listener before the call below runs.
            onStateChange(ChatCounterAction.CLEAR)
            com.bumptech.glide.b.B(
                viewModel, RateRequestCoroutine(viewModel)
            )
        } else {
            onStateChange(ChatCounterAction.INCREMENT)
        }
    }

    /**
     * When isEnabled() returns false, this starts a scroll to the last list item in a new
     * coroutine; when it is true, it does nothing.
     */
    private fun handleMute() {
        val accepted = isEnabled()
        if (!accepted) scope.launch { scrollToLastItemCoroutine(listState) }
    }
}
