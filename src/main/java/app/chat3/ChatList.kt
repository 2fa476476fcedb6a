package app.chat3

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.Attachment
import app.chat.Digit
import app.chat.Message2
import app.chat.MessageType
import app.theme2.BridatecTheme
import ru.selnotix.sol.R

/**
 * The chat's messages, oldest first, in their date groups' order; a long press on a message hands
 * it to [onMessageLongClick], and a satisfaction survey shows its answer or its marks, which go to
 * [onRatingClick] (as the mark and the survey). The list draws no typing, loading or multi-button
 * rows and no attachment or rate-dialog links, so [isFirstLoad], [isAgentTyping],
 * [isDataForNextPageLoading], [onMultiButtonClick], [onMessageClick] and [rateDialogScreenNavigate]
 * are taken as the chat's message area passes them and not drawn.
 */
@Composable
fun ChatList(
    messages: Map<Any, List<Message2>>,
    clientRateState: ClientRateState,
    isFirstLoad: Boolean,
    isAgentTyping: Boolean,
    listState: LazyListState,
    isDataForNextPageLoading: Boolean,
    onMessageLongClick: (Message2) -> Unit,
    onMultiButtonClick: (Message2) -> Unit,
    onMessageClick: (Message2, Attachment) -> Unit,
    onRatingClick: (Digit, Message2) -> Unit,
    rateDialogScreenNavigate: (Message2) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        items(messages.values.flatten(), key = { it.echoId }) { message ->
            Text(
                // A file sent without text shows by its name.
                text = message.text.ifEmpty { message.attachments.joinToString { it.name } },
                color = BridatecTheme.colors.primaryText,
                style = BridatecTheme.typography.textMd,
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(message) { detectTapGestures(onLongPress = { onMessageLongClick(message) }) }
                    .padding(horizontal = 16.dp, vertical = 6.dp),
            )
            if (message.messageType == MessageType.Rate) SurveyAnswer(message, clientRateState, onRatingClick)
        }
    }
}

/** The labels of the five marks of the support's satisfaction survey, worst first. */
private val rateLabels = listOf(R.string.csat_rate_1, R.string.csat_rate_2, R.string.csat_rate_3, R.string.csat_rate_4, R.string.csat_rate_5)

/**
 * A satisfaction survey's answer: the mark given (by the survey itself once the server has it, or
 * by this screen's rating), else the five marks to choose from while no rating is on its way.
 */
@Composable
private fun SurveyAnswer(survey: Message2, rate: ClientRateState, onRatingClick: (Digit, Message2) -> Unit) {
    val given = survey.csat?.rating
        ?: rate.selectedRate?.value?.takeIf { rate.rateCompleted && rate.selectedRateMessageId == survey.id }
    if (given != null) {
        Text(
            text = stringResource(R.string.csat_rate_value, stringResource(rateLabels[given - 1])),
            color = BridatecTheme.colors.secondaryText,
            style = BridatecTheme.typography.textSm,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        return
    }
    Column(Modifier.padding(horizontal = 8.dp)) {
        Digit.values().forEach { digit ->
            TextButton(
                onClick = { onRatingClick(digit, survey) },
                enabled = !rate.isLoading,
            ) { Text(stringResource(rateLabels[digit.value - 1])) }
        }
    }
}
