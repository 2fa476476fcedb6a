/*
 * Renders one row of the region list, choosing the row by the Command subtype it receives.
 * RegionItemView dispatches to RegionElementView for a region, whose tap reports the element
 * through selectedRegion, or to RegionNotFoundView for the no-result marker.
 */
package regioninput

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.AppTheme
import app.ui.compose.ItemActions
import ru.selnotix.sol.R

@Composable
internal fun ItemActions.RegionItemView(index: Int, item: Command) {
    // Used as a statement, so any other Command subtype renders nothing.
    when (item) {
        is RegionElement -> {
            // The index is passed through only to choose the top padding of the row.
            RegionElementView(index = index, item.name) {
                selectedRegion(item)
            }
        }
        is RegionNotFoundItem -> { RegionNotFoundView() }
    }
}

@Composable
fun RegionElementView(index: Int, regionName: String, onSelect: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 0.dp)
            .clickable { onSelect() },
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = regionName, modifier = Modifier
                .padding(top = if (index == 0) 12.dp else 20.dp, bottom = 20.dp),
            style = AppTheme.typography.textMd
        )
        // Each row, including the last, ends with a divider.
        Divider()
    }
}

@Composable
fun RegionNotFoundView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp),
    ) {
        // The three message parts are stacked vertically, separated by 5dp and then 26dp gaps.
        Text(
            text = stringResource(R.string.region_input_search_no_result_part_one),
            style = AppTheme.typography.textMd
        )
        Text(
            text = stringResource(R.string.region_input_search_no_result_part_two),
            style = AppTheme.typography.textMd,
            modifier = Modifier.padding(top = 5.dp)
        )
        // The third part uses the smaller text style.
        Text(
            text = stringResource(R.string.region_input_search_no_result_part_three),
            style = AppTheme.typography.textSm,
            modifier = Modifier.padding(top = 26.dp)
        )
    }
}
