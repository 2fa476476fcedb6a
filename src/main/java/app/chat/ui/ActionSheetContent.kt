/*
 * Shows modal bottom sheets that let the user pick an action for a chat message or a source for a
 * file, and passes the choice back through one callback. Each function wraps
 * ModalBottomSheetLayout around a padded Column of rows. Every row gets both the value it stands
 * for and the caller's onDismiss. The caller owns the ModalBottomSheetState; these functions only
 * read isVisible and never show or hide the sheet themselves.
 */
package app.chat.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.BridatecTheme
import ru.selnotix.sol.R

/**
 * Action sheet contents for a message (copy)
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LongClickActions(sheetState: ModalBottomSheetState, onDismiss: (ChatUserAction) -> Unit) {
    // The trailing lambda is the layout's body behind the sheet, not the sheet itself. It holds
    // only a BackHandler, so this composable draws nothing behind the sheet, and the caller must
    // change sheetState after onDismiss if the sheet should close.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.Top) {
                // The single row carries ChatUserAction.Copy plus the caller's onDismiss, and is
                // tinted with the same actionColor that Retry uses below.
                MessageActionItem(
                    stringResource(R.string.chat_long_click_action_copy),
                    ChatUserAction.Copy,
                    R.drawable.ic_doc_stack,
                    onDismiss,
                    BridatecTheme.colors.actionColor
                )
            }
        },
        sheetState = sheetState
    ) {
        // Back press while the sheet is shown reports no action
        BackHandler(sheetState.isVisible) { onDismiss(ChatUserAction.None) }
    }
}

/**
 * Action sheet contents for choosing where a file is taken from
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FileSourceSelector(sheetState: ModalBottomSheetState, onDismiss: (ChatSource) -> Unit) {
    // The BackHandler is enabled only while sheetState.isVisible is true. While the sheet is
    // hidden, a back press falls through to handlers further out instead of producing
    // ChatSource.None.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.Top) {
                // Rows stack top to bottom in call order: camera, photo picker, file explorer.
                // Unlike MessageActionItem, no color argument is passed to these rows.
                FileSourceSelectorItem(
                    stringResource(R.string.file_source_selector_camera),
                    ChatSource.Camera,
                    R.drawable.ic_take_photo_source_selector,
                    onDismiss
                )
                FileSourceSelectorItem(
                    stringResource(R.string.file_source_selector_gallery),
                    ChatSource.PhotoPicker,
                    R.drawable.ic_gallery_source_selector,
                    onDismiss
                )
                FileSourceSelectorItem(
                    stringResource(R.string.file_source_selector_file_explorer),
                    ChatSource.FileExplorer,
                    R.drawable.ic_file_source_selector,
                    onDismiss
                )
            }
        },
        sheetState = sheetState
    ) {
        // Back press while the sheet is shown reports no source
        BackHandler(sheetState.isVisible) { onDismiss(ChatSource.None) }
    }
}

/**
 * Action sheet contents for a failed message (retry or delete)
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ErrorMessageLongClickActions(sheetState: ModalBottomSheetState, onDismiss: (ChatUserAction) -> Unit) {
    // The shape matches LongClickActions, but with two rows, so the caller receives Retry, Delete
    // or None through one callback.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.Top) {
                MessageActionItem(
                    stringResource(R.string.message_action_retry),
                    ChatUserAction.Retry,
                    R.drawable.ic_repeat,
                    onDismiss,
                    BridatecTheme.colors.actionColor
                )

                // Delete is tinted with deleteActionColor while Retry uses actionColor; that tint
                // is the only difference this code makes between the two rows.
                MessageActionItem(
                    stringResource(R.string.message_action_delete),
                    ChatUserAction.Delete,
                    R.drawable.ic_trash,
                    onDismiss,
                    BridatecTheme.colors.deleteActionColor
                )
            }
        },
        sheetState = sheetState
    ) {
        // Back press while the sheet is shown reports no action
        BackHandler(sheetState.isVisible) { onDismiss(ChatUserAction.None) }
    }
}

/**
 * Action sheet contents for a pending message (cancel)
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PendingMessageLongClickActions(sheetState: ModalBottomSheetState, onDismiss: (ChatUserAction) -> Unit) {
    // The sheet for a pending message offers a single choice.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.Top) {
                // Cancel is tinted with cancelActionColor. A back press yields None instead, so
                // the caller can tell an explicit cancel from simply leaving the sheet.
                MessageActionItem(
                    stringResource(R.string.message_action_cancel),
                    ChatUserAction.Cancel,
                    R.drawable.ic_cross,
                    onDismiss,
                    BridatecTheme.colors.cancelActionColor
                )
            }
        },
        sheetState = sheetState
    ) {
        // Back press while the sheet is shown reports no action
        BackHandler(sheetState.isVisible) { onDismiss(ChatUserAction.None) }
    }
}
