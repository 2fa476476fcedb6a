package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Asks for the next page of results ([ResultList] sends it once the list is scrolled near its end).
 */
internal object LoadNextPage : PlaceholderSlots()

/**
 * Sends [LoadNextPage] to [consumer] when [nearEnd] holds: the list shows its last rows and no page
 * is loading.
 */
internal fun WaitingConfiguration(nearEnd: State<Boolean>, consumer: (PlaceholderSlots) -> Unit) {
    if (nearEnd.value) consumer(LoadNextPage)
}

/**
 * Keeps the search field's [field] state (which outlives a new query text) at the [value] shown,
 * so a new query text takes over the selection and composition last shown; writes only on a
 * difference, so it causes no recomposition otherwise.
 */
internal fun OnSearchTextFieldActionRunner(value: State<TextFieldValue>, field: MutableState<TextFieldValue>) {
    if (field.value != value.value) field.value = value.value
}

/**
 * The search field's change listener: the field shows each new value at once, and a new text
 * (not a move of the cursor) goes to [consumer] as a [SearchText] with its selection.
 */
internal class QueryChangeListener(
    private val consumer: (PlaceholderSlots) -> Unit,
    private val field: MutableState<TextFieldValue>,
    private val value: MutableState<TextFieldValue>,
    private val text: MutableState<String>,
) : (TextFieldValue) -> Unit {

    override fun invoke(newValue: TextFieldValue) {
        field.value = newValue
        value.value = newValue
        if (text.value != newValue.text) {
            text.value = newValue.text
            consumer(SearchText(newValue.text, newValue.selection.start, newValue.selection.end))
        }
    }
}
