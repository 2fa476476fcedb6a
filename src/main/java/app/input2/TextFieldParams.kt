package app.input2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.ItemActions

/**
 * What one search sheet ([SearchRibBuilder]) shows and does.
 *
 * @param name the sheet's node name.
 * @param titleId the search field's hint.
 * @param payload the text the field starts with (null: empty); the sheet searches for it at once.
 * @param itemContent draws one result row; a row tells its pick through [ItemActions.dispatchItem].
 * @param streams makes the sheet's source of results from the builder's dependency (the feature's
 *  component when that dependency is a component provider).
 * @param to gets each result row picked.
 * @param placeholder the search field's hint as a text, shown in place of [titleId]'s.
 * @param keyboardType the keyboard the search field asks for.
 * @param visualTransformation how the search field shows its text.
 */
internal class TextFieldParams<T>(
    val name: String,
    @StringRes val titleId: Int,
    val payload: String?,
    val itemContent: @Composable ItemActions.(Int, T) -> Unit,
    val streams: (Any?) -> Repository,
    val to: (Any) -> Unit,
    val placeholder: String? = null,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val visualTransformation: InputSettings = InputDefaults.defaultStyle,
) {

    /** The search field's hint as a string resource ([titleId]); the sheet shows it without a [placeholder]. */
    val maxLength: Int? get() = titleId

    /** Draws [row] (one of this sheet's results, so of the rows' type) with [itemContent]. */
    @Composable
    fun Row(actions: ItemActions, index: Int, row: Any) {
        @Suppress("UNCHECKED_CAST")
        actions.itemContent(index, row as T)
    }
}
