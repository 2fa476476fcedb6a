/*
 * Hosts the search screen composable inside a view tied to the given lifecycle. Each SearchState
 * passed to accept replaces a Compose state value, which recomposes the content. User actions from
 * the composable go to the dispatcher, and subscribe registers listeners on that same dispatcher.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import bottomsheet.BottomSheetRibDialog
import compose.ComposeHostView
import app.input2.InputSettings
import app.input2.TextFieldParams
import app.news.NewsConsumer
import app.lists.ItemsList as ItemLists
import slots.ComposableSlot
import app.relay.ActionsRibNews
import ui.host.ChatEventSource
import app.observable.ActionsObservable
import app.observable.RibEvent

internal class SearchRibComposeHost(
    parent: ChatEventSource,
    lifecycle: Lifecycle,
    payload: TextFieldParams<*>,
    newsConsumer: NewsConsumer,
    events: ActionsRibNews = ActionsRibNews.create(),
    itemContent: ComposableSlot,
) : ComposeHostView(parent.context, lifecycle), FocusState, ActionsObservable {

    private val dispatcher: ActionsRibNews = events

    private val itemContent: ComposableSlot = itemContent
    /**
     * Uses placeholder when it is non-null. Otherwise maxLength is passed to context::getString as
     * a resource id, and the label is empty when both are null.
     */
    private val label = payload.placeholder ?: payload.maxLength?.let(context::getString).orEmpty()
    private val keyboardType: KeyboardType = payload.keyboardType
    private val inputSettings: InputSettings = payload.visualTransformation
    /**
     * This is non-null only when the event source is a BottomSheetRibDialog; getParentDialog
     * returns it as is.
     */
    private val parent: BottomSheetRibDialog? = parent as? BottomSheetRibDialog
    /**
     * The screen starts with an empty query, a 0..0 selection, no items and every flag false,
     * until the first accept.
     */
    private val viewModelState = mutableStateOf(SearchState("", 0, 0, false, false, ItemLists(emptyList<Any>()), false, false))

    /**
     * The content reads viewModelState.value, so each accept triggers recomposition with the new
     * state.
     */
    override val content: @Composable () -> Unit = {
        SearchRibComposeView(
            placeholder = label,
            maxLength = keyboardType,
            viewModel = viewModelState.value,
            consumer = dispatcher::accept,
            inputSettings = inputSettings,
            itemContent = itemContent,
        )
    }

    override fun accept(viewModel: SearchState) {
        viewModelState.value = viewModel
    }

    override fun getParentDialog(): BottomSheetRibDialog? {
        return parent
    }

    override fun subscribe(p: RibEvent) {
        dispatcher.subscribe(p)
    }
}
