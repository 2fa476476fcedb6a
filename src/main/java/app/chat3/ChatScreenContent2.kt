/*
 * Renders the chat screen body: a full-size Box, padded by the given insets and aligning its
 * content to the bottom start, holds either an empty-list stub or the ChatList. The branch taken
 * and every list input are read from uiState during composition, so a new state value recomposes
 * the body. The list callbacks are built from the viewModel. messageTextState,
 * lastLongClickedMessageText and sendMessageBottomSheetState reach only the long-click handler.
 * Most handlers are wrapped in remember and survive recomposition, while the rating handler and
 * the navigation reference are created anew each time.
 */
package app.chat3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat3.ChatState as UnRegistrationFeature
import app.theme2.BridatecTheme
import kotlin.jvm.internal.Ref
import ru.selnotix.sol.R

/**
 * Содержимое на главном экране чата.
 * @property listState состояние списка.
 * @property uiState состояние интерфейса.
 * @property viewModel ViewModel экрана.
 * @property messageTextState режим работы мультикнопки
 * @property lastLongClickedMessageText сообщение, по которому выполнено длинное нажатие.
 * @property sendMessageBottomSheetState состояние ModalBottomSheet для отправки сообщений.
 */
internal class ChatScreenContent2(
    private val listState: LazyListState,
    private val uiState: State<UnRegistrationFeature>,
    private val viewModel: ChatViewModel,
    private val messageTextState: MutableState<String?>,
    private val lastLongClickedMessageText: Ref.ObjectRef<String>,
    private val sendMessageBottomSheetState: MutableState<SendMessageBottomSheetState?>
) {
    /**
     * The padding argument is applied to the outer Box, so both the stub and the list are laid out
     * inside those insets.
     */
    @Composable
    operator fun invoke(it: PaddingValues) {
        // The controller is nullable. Because MultiButtonClick is remembered without keys, only
        // the value read on the first composition of that branch reaches it.
        val keyboardController = LocalSoftwareKeyboardController.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    it
                ),
            contentAlignment = Alignment.BottomStart
        ) {
            // The stub needs all three conditions: no first load, no more-elements load and no
            // messages. For example, isFirstLoad true with an empty list still goes to ChatList,
            // which then gets isFirstLoad true and isDataForNextPageLoading true.
            if (
                !uiState.value.loadingState.isFirstLoad &&
                !uiState.value.loadingState.isMoreElementsLoad &&
                uiState.value.messages.isEmpty()
            ) {
                // Заглушка на случай нет сообщений
                // Внимание, чтобы заглушка не применилась до загрузки сообщений, иначе заглушка будет видна весь процесс загрузки
                Column(
                    modifier = Modifier.padding(24.dp, 20.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The title uses the primary text colour and the textLg style. Letter spacing
                    // is forced to zero, as it is for the subtitle.
                    Text(
                        text = stringResource(id = R.string.empty_list_stub_title),
                        color = BridatecTheme.colors.primaryText,
                        letterSpacing = 0.sp,
                        style = BridatecTheme.typography.textLg
                    )
                    // The subtitle uses the secondary text colour and the textMd style, stacked
                    // under the title by the Column.
                    Text(
                        text = stringResource(id = R.string.empty_list_stub_subtitle),
                        color = BridatecTheme.colors.secondaryText,
                        letterSpacing = 0.sp,
                        style = BridatecTheme.typography.textMd
                    )
                }
            } else ChatList(
                messages = uiState.value.messages,
                clientRateState = uiState.value.clientRateState,
                isFirstLoad = uiState.value.loadingState.isFirstLoad,
                isAgentTyping = uiState.value.isAgentTyping,
                listState = listState,
                isDataForNextPageLoading = (uiState.value.loadingState.isFirstLoad ||
                    uiState.value.loadingState.isMoreElementsLoad),
                onMessageLongClick = remember {
                    // Remembered without keys, so one handler instance is kept for as long as the
                    // list branch stays composed. Switching to the stub and back builds a new one.
                    SheetLongClickHandler(
                        viewModel = viewModel,
                        messageTextState = messageTextState,
                        lastLongClickedMessageText = lastLongClickedMessageText,
                        sendMessageBottomSheetState = sendMessageBottomSheetState,
                    )
                },
                onMultiButtonClick = remember { MultiButtonClick(keyboardController, viewModel) },
                onMessageClick = remember {
                    // Message clicks and rating clicks share MessageEventHandler and differ only
                    // in kind: 0 here and 1 for ratings. The rating handler is not remembered, so
                    // a new instance is built on every recomposition.
                    MessageEventHandler(
                        viewModel = viewModel,
                        kind = 0,
                    )
                },
                onRatingClick = MessageEventHandler(
                    viewModel = viewModel,
                    kind = 1,
                ),
                rateDialogScreenNavigate = ActionDispatcher(viewModel)::dispatchMessage
            )
        }
    }
}
