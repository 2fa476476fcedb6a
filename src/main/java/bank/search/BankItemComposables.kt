/*
 * Renders the rows of a bank search list in Compose. BankItemView checks each payload's runtime
 * type and picks a layout: a bank row with name and BIC, a single "no result" row, or a header
 * naming the two columns. Taps on the first two go through a remembered ItemClickAction, which
 * hands the item back to the ItemActions receiver; the header takes no taps.
 */
package bank.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme3.AppTheme
import app.ui.compose.ItemActions
import app.theme3.AppTheme as BlancTheme
import ru.selnotix.sol.R

/**
 * The clickable modifier comes after the 24 dp horizontal padding, so taps on the side margins do
 * not reach onClick.
 */
@Composable
fun BankElementView(name: String, bic: String, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 20.dp),
        ) {
            // Weight 1 gives the name all the width the BIC leaves. The name wraps to three lines
            // and then ellipsizes, so the BIC stays fully visible at the right edge.
            Text(
                text = name,
                modifier = Modifier
                    .weight(1.0f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = BlancTheme.typography.textMd,
            )
            Text(
                text = bic,
                modifier = Modifier
                    .padding(start = 12.dp),
                style = BlancTheme.typography.textMd,
            )
        }
        // Each bank row ends with a divider, which separates consecutive results.
        Divider()
    }
}

@Composable
internal fun ItemActions.BankItemView(item: PdfPayload) {
    when (item) {
        is BankDataItem -> {
            val name = item.name
            val bic = item.bic
            // Keying remember on the receiver and the item keeps one click object across
            // recompositions and builds a new one only when either changes.
            val onClick = remember(this, item) { ItemClickAction(this, item, 0) }
            BankElementView(name, bic, onClick)
        }
        is BankNotFoundItem -> {
            val onClick = remember(this, item) { ItemClickAction(this, item, 1) }
            BankNotFoundView(onClick)
        }

        is ViewEvent -> {
            // A ViewEvent payload is drawn as the column header; any other unmatched payload type
            // draws nothing.
            TitleView()
        }

        else -> {}
    }
}

@Composable
fun BankNotFoundView(onClick: () -> Unit) {
    // Here clickable comes before padding, so the whole padded area, margins included, responds to
    // taps.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 12.dp, horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.bank_input_search_no_result),
            modifier = Modifier,
            style = BlancTheme.typography.textMd,
            color = BlancTheme.colors.textSecondary,
        )
    }
}

@Composable
fun TitleView() {
    // Uses the same split as the bank rows, a weighted name column followed by the BIC, in smaller
    // secondary text.
    Row(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.bank_input_search_title_name_bank),
            modifier = Modifier
                .weight(1f),
            style = AppTheme.typography.textSm,
            color = AppTheme.colors.textSecondary,
        )
        Text(
            text = stringResource(id = R.string.bank_input_search_title_bic),
            modifier = Modifier
                .padding(start = 8.dp),
            style = AppTheme.typography.textSm,
            color = AppTheme.colors.textSecondary,
        )
    }
}
