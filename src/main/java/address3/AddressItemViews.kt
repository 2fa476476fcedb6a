/*
 * Draws the rows of the address search list. AddressItemView picks the row by item type. An
 * address item shows its text, and a not-found item shows a hint with underlined button text. Any
 * other item draws nothing. Clicks go through a remembered ItemClickLambda, with mode 0 for
 * addresses and mode 1 for the not-found item.
 */
package address3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme3.ContentPaddingLocalHolder
import app.ui.compose.ItemActions
import ru.selnotix.sol.R
import app.theme3.AppTheme

/**
 * The whole row, padding included, reacts to clicks, and the divider closes each row.
 */
@Composable
fun AddressElementView(position: Int, text: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top
    ) {
        // The first row (position 0) gets 12 dp of top padding instead of 20 dp, so the list
        // starts closer to its top edge.
        Text(
            text = text,
            modifier = Modifier.padding(top = if (position == 0) 12.dp else 20.dp, bottom = 20.dp),
            style = ContentPaddingLocalHolder.contentPaddingLocal.current.textMd
        )
        Divider()
    }
}

@Composable
internal fun ItemActions.AddressItemView(
    position: Int,
    item: ViewEvent
) {
    // remember is keyed on both the item and the listener, so the click lambda is rebuilt only
    // when one of them changes, not on every recomposition.
    when (item) {
        is AddressElement -> AddressElementView(
            position = position,
            text = item.address.value,
            onClick = remember(item, this) { ItemClickLambda(0, this, item) }
        )
        is AddressNotFound -> AddressNotFoundView(
            onClick = remember(this, item) { ItemClickLambda(1, this, item) }
        )
        else -> Unit
    }
}

@Composable
fun AddressNotFoundView(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.search_address_screen_address_not_found_hint),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.textMd
        )
        // Only this button text reacts to clicks; the hint above it does not.
        Text(
            text = stringResource(R.string.search_address_screen_address_not_found_button_text),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable { onClick() },
            textDecoration = TextDecoration.Underline,
            style = AppTheme.typography.textMd
        )
    }
}
