/*
 * Supplies the composable item renderer for the company search list; it ignores the index and
 * draws each item with CompanyItemView.
 */
package companysearch

import androidx.compose.runtime.Composable
import app.ui.compose.ItemActions

internal object CompanySearchItemLambda {
    @JvmField
    var lambda_1: @Composable ItemActions.(Int, CompanyListItem) -> Unit = { _, item ->
        CompanyItemView(
            item,
        )
    }
}
