/*
 * Hosts the push permission composable in a Compose view tied to a lifecycle. accept stores each
 * new view model in Compose state, and the content lambda reads that state so the UI recomposes.
 * UI events go into a relay, and subscribe registers observers on that relay.
 */
package app.auth3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import app.theme3.ComposeUiScaffold.scaffold as ComposeUiScaffold
import compose.ComposeHostView
import app.observable.ActionsObservable
import app.observable.RibEvent
import app.relay.ActionsRibNews as EventRelay
import ui.host.ChatEventSource

public class PushPermissionViewImpl(
    parent: ChatEventSource,
    lifecycle: Lifecycle,
) : ComposeHostView(parent.context, lifecycle), ContentProvider<PushPermissionViewModel>,
    ActionsObservable {

    private val events: EventRelay = EventRelay()

    /**
     * Starts at PushPermissionViewModel.initial, so content has a value before the first accept
     * call.
     */
    private val viewModelState: MutableState<PushPermissionViewModel> = mutableStateOf(PushPermissionViewModel.initial)

    override val content: @Composable () -> Unit = {
        ComposeUiScaffold {
            PushPermissionComposeView(
                viewModel = viewModelState.value,
                onUiEvent = events::onNext,
            )
        }
    }

    public override fun accept(viewModel: PushPermissionViewModel) {
        // Writing the state makes content recompose, because content reads viewModelState.value.
        viewModelState.value = viewModel
    }

    /**
     * Returns the same lambda instance as content.
     */
    public override fun getBinding(): @Composable () -> Unit {
        return content
    }

    public override fun subscribe(event: RibEvent) {
        events.subscribe(event)
    }

}
