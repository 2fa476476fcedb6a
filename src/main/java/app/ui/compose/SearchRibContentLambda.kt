/*
 * Draws a search screen in a column that uses the theme's background colour and bottom-sheet
 * shape. A search field sits on top, and below it comes either a shimmer placeholder or the result
 * list. All displayed data comes from the SearchState passed in. The same onValueChange callback
 * handles both typing and loading more results.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.input2.InputSettings
import app.theme3.BlancTheme
import app.ui.compose2.BlancShimmerList

internal class SearchRibContentLambda(
    private val model: SearchState,
    private val hint: String,
    private val maxLength: Int,
    private val style: InputSettings,
    private val onValueChange: (String) -> Unit,
    private val flags: Int,
    private val content: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val colors = BlancTheme.colors
        val shapes = BlancTheme.shapes

        Column(
            modifier = Modifier.background(
                colors.background,
                shapes.bottomSheet
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SearchTextField(
                query = model.searchString,
                selectionStart = model.selectionStart,
                selectionEnd = model.selectionEnd,
                hint = hint,
                isEnabled = !model.isLoading,
                maxLength = maxLength,
                maxItems = style,
                onValueChanged = onValueChange
            )

            // isShimmerLoading takes precedence. While it is set, no items are shown, whatever
            // isNextPageLoading or isCanPaging hold.
            if (model.isShimmerLoading) {
                BlancShimmerList()
            } else {
                ResultList(
                    items = model.items,
                    isLoading = model.isNextPageLoading,
                    showFooter = model.isCanPaging,
                    content = content,
                    onLoadMore = onValueChange
                )
            }
        }
    }
}
