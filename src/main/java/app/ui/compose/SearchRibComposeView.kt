/*
 * Builds a search screen with a text field above a result list that loads lazily. Data flows down
 * from SearchState. Every user action goes out through consumer as a PlaceholderSlots value:
 * typing, item actions, and the list nearing its end. The text field keeps its own TextFieldValue
 * holders, so the cursor survives recomposition. Those holders are rebuilt only when the query
 * string coming from state changes.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.lists.ExtendedList
import app.input2.InputDefaults
import app.input2.InputSettings
import app.theme3.AppTheme
import app.theme3.ComposeUiScaffold
import app.theme3.IconSizeLocalHolder.iconSizeLocal as LocalAppShapes
import app.gardato.ui.NearEndPredicate
import search.textfield.TextFieldValueSearchField
import slots.ComposableSlot

/**
 * Search screen composable.
 *
 * @param placeholder Placeholder text.
 * @param viewModel Current UI state.
 * @param consumer Receiver of user actions.
 * @param itemContent Composition of list items.
 */
@Composable
internal fun SearchRibComposeView(
    placeholder: String,
    maxLength: KeyboardType,
    viewModel: SearchState,
    consumer: (PlaceholderSlots) -> Unit,
    inputSettings: InputSettings = InputDefaults.defaultStyle,
    itemContent: ComposableSlot,
) = ComposeUiScaffold.scaffold {
    // The field on top, the results under it, on the theme's bottom sheet background and shape.
    Column(Modifier.background(AppTheme.colors.background, LocalAppShapes.current.bottomSheet)) {
        // The field is disabled while isLoading is true, so the query cannot be edited during a
        // load.
        SearchTextField(
            queryString = viewModel.searchString,
            selectionStart = viewModel.selectionStart,
            selectionEnd = viewModel.selectionEnd,
            hintQueryInput = placeholder,
            enabled = !viewModel.isLoading,
            keyboardType = maxLength,
            inputSettings = inputSettings,
            consumer = consumer,
        )
        // isNextPageLoading feeds the near-end check, and isCanPaging decides whether the loading
        // footer row is shown.
        ResultList(viewModel.items, viewModel.isNextPageLoading, viewModel.isCanPaging, itemContent, consumer)
    }
}

@Composable
internal fun ResultList(
    items: ExtendedList,
    isLoading: Boolean,
    showFooter: Boolean,
    itemContent: ComposableSlot,
    consumer: (PlaceholderSlots) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    // Derived from the list state; recreated when isLoading changes.
    val nearEndLoadThreshold = remember(isLoading) {
        derivedStateOf {
            NearEndPredicate(
                state = lazyListState,
                isLoading = isLoading,
            )
        }
    }
    // Keyed on items.size, so the callbacks are rebuilt only when the item count changes. The
    // secondary action casts its argument to String and sends it as SearchText.
    val actions = remember(items.size) {
        ItemActions(
            onPrimaryAction = { consumer(ItemHolder(it)) },
            onSecondaryAction = { consumer(SearchText(it as String)) },
        )
    }

    // When showFooter is true, the loading row is added after all items.
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .absolutePadding(top = 4.dp, bottom = 20.dp)
            .testTag("SearchRibResults"),
        state = lazyListState,
        content = {
            itemsIndexed(items) { index, item -> itemContent(actions, index, item!!) }
            if (showFooter) item { LoadingIndicatorItem() }
        },
    )
    // This restarts whenever the derived predicate value changes, and the previous run is
    // cancelled before WaitingConfiguration is called with the new state.
    LaunchedEffect(nearEndLoadThreshold.value) {
        WaitingConfiguration(nearEndLoadThreshold, consumer)
    }
}

@Composable
internal fun SearchTextField(
    queryString: String,
    selectionStart: Int,
    selectionEnd: Int,
    hintQueryInput: String,
    enabled: Boolean,
    keyboardType: KeyboardType,
    inputSettings: InputSettings,
    consumer: (PlaceholderSlots) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Has no key, so it is built once from the first query and selection and then kept for the
    // life of this composable.
    val textField = remember {
        mutableStateOf(
            TextFieldValue(
                text = queryString,
                selection = TextRange(
                    start = selectionStart,
                    end = selectionEnd,
                ),
            ),
        )
    }
    // When queryString changes, a new value is copied from textField with the state's text and
    // selection. While the query stays the same, this holder keeps whatever the listener last
    // wrote into it.
    val textFieldValue = remember(queryString) {
        mutableStateOf(
            textField.value.copy(
                text = queryString,
                selection = TextRange(selectionStart, selectionEnd),
            ),
        )
    }
    // Holds the query last seen from state, and is reset to that query each time it changes.
    val cachedTextFieldValue = remember(queryString) { mutableStateOf(queryString) }
    SideEffect {
        // Runs after every successful composition.
        OnSearchTextFieldActionRunner(textFieldValue, textField)
    }

    // Built once. This is possible because focusRequester is itself remembered and never replaced.
    val modifier = remember {
        Modifier
            .fillMaxWidth()
            .absolutePadding(12.dp, 16.dp, 12.dp, 8.dp)
            .focusRequester(focusRequester)
            .testTag("SearchRibField")
    }

    // A new listener is created on every composition, and it shares the consumer and the three
    // state holders above.
    TextFieldValueSearchField(
        value = textFieldValue.value,
        onValueChange = QueryChangeListener(consumer, textField, textFieldValue, cachedTextFieldValue),
        modifier = modifier,
        enabled = enabled,
        placeholder = hintQueryInput,
        visualTransformation = inputSettings.getTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = ImeAction.Search,
        ),
    )

    // The key is the remembered focusRequester, so this runs once when the field enters
    // composition.
    LaunchedEffect(focusRequester) {
        requestFocusAndShowKeyboard(focusRequester, keyboard)
    }
}
