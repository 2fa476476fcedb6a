/*
 * Renders the region-input screen inside a scaffold: a loading indicator while RegionListState
 * reports loading, then the title, a description, a non-editable search field and the lazy region
 * list. State enters only through viewModel; user actions leave through onUiEvent, which goes to
 * the title, the field's click handler, the analytics capture and the list content.
 */
package regioninput.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.selnotix.sol.R
import app.chat.ui.SelectionCallback
import app.theme3.ComposeUiScaffold
import app.theme3.ContentPaddingLocalHolder
import app.ui.compose2.loading
import regioninput.view.regionListContent as ActorFunction
import androidx.compose.material.TextField

@Composable
internal fun regionScreen(viewModel: RegionListState, onUiEvent: (Any?) -> Unit) {
    ComposeUiScaffold.scaffold {
        content(viewModel, onUiEvent)
    }

}

@Composable
private fun content(viewModel: RegionListState, onUiEvent: (Any?) -> Unit) {

    // Drawn ahead of the Column rather than instead of it, so the rest of the screen still
    // composes while loading.
    if (viewModel.isLoading) {
        loading()
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        title(onUiEvent)

        val placeHolder = stringResource(R.string.region_input_description)
        Text(
            text = placeHolder,
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 4.dp,
                    end = 24.dp
                ),
            style = ContentPaddingLocalHolder.contentPaddingLocal.current.textMd
        )
        val hint = stringResource(R.string.region_input_hint)
        // Remembered so the same source survives recomposition; it is both passed to the field and
        // used as the effect key.
        val interactionSource = remember { MutableInteractionSource() }

        // Keyed on the remembered source, so capture starts once and is cancelled only when this
        // content leaves composition.
        LaunchedEffect(interactionSource) {
            interactionSource.captureEventForAnalytic(onUiEvent)
        }

        // Serves only as a tap target: the value is fixed to empty, edits are dropped, and the
        // field is read-only and disabled, so only the hint shows.
        TextField(
            value = "",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 24.dp,
                    end = 12.dp
                )
                .clickable(
                    onClick = remember(onUiEvent) {
                        // Rebuilt only when onUiEvent changes; the lambda supplies TitleBarTapped
                        // as the event.
                        SelectionCallback(onUiEvent) { RegionInputContract.Event.TitleBarTapped }
                    }
                ).testTag("RegionSearchInput"),
            placeholder = { Text(hint) },
            interactionSource = interactionSource,
            readOnly = true,
            enabled = false
        )
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(24.dp)
        )
        val nestedScrollInterop = rememberNestedScrollInteropConnection()
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .nestedScroll(connection = nestedScrollInterop),
            content = remember(onUiEvent, viewModel) {
                // ActorFunction is the import alias of regionListContent; its result becomes the
                // list's items, rebuilt only when onUiEvent or viewModel change.
                ActorFunction(
                    onUiEvent = onUiEvent,
                    viewModel = viewModel
                )
            },
        )
    }
}
