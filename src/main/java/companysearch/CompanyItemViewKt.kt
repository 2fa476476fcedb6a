/*
 * Compose views for the rows of the company search list. CompanyItemView picks one view per item
 * kind: a header of column titles, a company row showing name and inn, or a "no result" prompt.
 * Taps on the last two pass the item to dispatchItem from the ItemActions receiver. Every row uses
 * 24dp horizontal padding, so the header titles line up with the company columns below them.
 */
package companysearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.compose.ItemActions
import app.theme3.AppTheme
import app.theme3.ContentPaddingLocalHolder.contentPaddingLocal as LocalAppTypography
import ru.selnotix.sol.R

@Composable
fun CompanyElementView(title: String, subtitle: String, onClick: () -> Unit) {
    // Clickable comes after padding, so the 24dp side margins are outside the tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With weight 1, the title is measured after the subtitle and takes the width that
            // remains. Long names wrap to three lines and then end in an ellipsis. The subtitle
            // has no line limit.
            Text(
                modifier = Modifier.weight(1F),
                text = title,
                style = LocalAppTypography.current.textMd,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = subtitle,
                style = LocalAppTypography.current.textMd
            )
        }
        // The divider sits inside the clickable column, under each company row.
        Divider()
    }
}

@Composable
internal fun ItemActions.CompanyItemView(item: CompanyListItem) {
    // Header rows are not clickable. LegalEntity and SubName rows hand the item itself to
    // dispatchItem.
    when (item) {
        is CompanyHeader -> TitleView()
        is LegalEntity -> {
            // The inn goes in the right-hand column, under the header's inn title.
            CompanyElementView(item.name, item.inn) { dispatchItem(item) }
        }
        is SubName -> {
            // The SubName's own data is not displayed; the prompt shows only fixed resource
            // strings.
            CompanyNotFoundView { dispatchItem(item) }
        }
    }
}

@Composable
fun CompanyNotFoundView(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.bank_input_search_no_result_manual),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.textMd
        )
        // Only this underlined link text is clickable, not the whole prompt.
        Text(
            text = stringResource(R.string.bank_input_search_no_result_link),
            modifier = Modifier.clickable(onClick = onClick),
            style = AppTheme.typography.textMd,
            textDecoration = TextDecoration.Underline
        )
    }
}

@Composable
fun TitleView() {
    Row(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // These widths match CompanyElementView: a weighted name column and an unweighted inn
        // column at the end.
        Text(
            modifier = Modifier.weight(1F),
            text = stringResource(R.string.bank_input_search_title_name_company),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.textSm
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.bank_input_search_title_inn),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.textSm
        )
    }
}
