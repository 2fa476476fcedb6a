package app.util4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.Digit
import app.chat.Message2
import app.chat3.ClientRateState
import app.theme2.BridatecTheme
import ru.selnotix.sol.R

/** The labels of the five marks of the support's satisfaction survey, worst first. */
private val rateLabels = listOf(R.string.csat_rate_1, R.string.csat_rate_2, R.string.csat_rate_3, R.string.csat_rate_4, R.string.csat_rate_5)

/**
 * The support's satisfaction [survey]: its text, then the mark given (by the survey itself once
 * the server has it, or by this screen's rating in [state]), else the five marks to choose from
 * while no rating is on its way; a mark goes to [onRatingClick] with the survey. No rate dialog is
 * offered, so [onRateDialog] is taken and not called.
 */
@Composable
fun ClientRate(
    onRatingClick: (Digit, Message2) -> Unit,
    onRateDialog: (Message2) -> Unit,
    state: ClientRateState,
    survey: Message2,
) = Column(Modifier.fillMaxWidth()) {
    Text(
        text = survey.text,
        color = BridatecTheme.colors.primaryText,
        style = BridatecTheme.typography.textMd,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
    )
    val given = survey.csat?.rating
        ?: state.selectedRate?.value?.takeIf { state.rateCompleted && state.selectedRateMessageId == survey.id }
    if (given != null) {
        Text(
            text = stringResource(R.string.csat_rate_value, stringResource(rateLabels[given - 1])),
            color = BridatecTheme.colors.secondaryText,
            style = BridatecTheme.typography.textSm,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    } else Column(Modifier.padding(horizontal = 8.dp)) {
        Digit.values().forEach { digit ->
            TextButton(
                onClick = { onRatingClick(digit, survey) },
                enabled = !state.isLoading,
            ) { Text(stringResource(rateLabels[digit.value - 1])) }
        }
    }
}
