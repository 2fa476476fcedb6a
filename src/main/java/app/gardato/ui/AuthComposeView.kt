/*
 * Hosts a Compose list screen inside a view that is bound to the given lifecycle. The latest
 * ListViewModel lives in Compose state: accept replaces it, and the content lambda reads it to
 * render CheckingList, so each accept triggers a recomposition. User actions from the list are
 * passed to events.accept, and subscribe registers event handlers on that same events object.
 */
package app.gardato.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import app.acts2.ActsListParams
import app.acts.ComposableSlot
import app.lists.ItemsList
import app.news.NewsConsumer
import app.relay.ActionsRibNews
import app.observable.ActionsObservable
import app.observable.RibEvent
import compose.ComposeHostView

class AuthComposeView(
    context: Context,
    lifecycle: Lifecycle,
    payload: ActsListParams,
    newsConsumer: NewsConsumer,
    itemContent: ComposableSlot,
) : ComposeHostView(context, lifecycle), FocusState, ActionsObservable {

    val events: ActionsRibNews = ActionsRibNews()

    private val itemContent: ComposableSlot = itemContent

    /**
     * Starts with an empty list model, so content can render before the first accept arrives.
     */
    private val viewModelState: MutableState<ListViewModel> = mutableStateOf(
        ListViewModel(
            title = null, false, false, ItemsList(emptyList<Any>()), false, false)
    )

    override fun accept(viewModel: Any) {
        // Only a ListViewModel is accepted; any other type throws ClassCastException here.
        viewModelState.value = viewModel as ListViewModel
    }

    override fun subscribe(event: RibEvent) {
        events.subscribe(event)
    }

    override val content: @Composable () -> Unit = {
        CheckingList(
            viewModel = viewModelState.value,
            consumer = events::accept,
            modifier = Modifier.fillMaxWidth(),
            itemContent = itemContent,
        )
    }
}
