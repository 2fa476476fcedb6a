/*
 * Wraps a SearchRibComposeView call as a composable function object. The view is then built later
 * from values captured at construction: the title, minimum length, search state, change callback,
 * style and content lambda.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.input2.InputSettings

internal class SearchRibUpdateLambda(
    private val title: String,
    private val minLength: Int,
    private val model: SearchState,
    private val onValueChange: (String) -> Unit,
    private val style: InputSettings,
    private val content: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
    private val changedFlags: Int,
    private val mask: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SearchRibComposeView(
            title = title,
            minLength = minLength,
            model = model,
            onValueChange = onValueChange,
            style = style,
            content = content,
        )
    }
}
