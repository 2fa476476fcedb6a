package app.input2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.theme3.AppTheme
import app.ui.compose.ItemActions
import compose.ComposeHostView
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * The search sheet's view: the search field (tag [FIELD_TAG]) with the params' hint, over the
 * result rows (in a list tagged [RESULTS_TAG]), each drawn by the params' item content.
 */
internal class SearchRibView(
    parent: ChatEventSource,
    lifecycle: Lifecycle,
    private val params: TextFieldParams<*>,
) : ComposeHostView(parent.context, lifecycle) {

    /** Told each text the person types. */
    var onTextChanged: (String) -> Unit = {}

    /** Told each row picked. */
    var onPicked: (Any) -> Unit = {}

    private val text = mutableStateOf(params.payload.orEmpty())
    private val rows = mutableStateOf<List<Any>>(emptyList())

    init {
        // The sheet's composition ends when the sheet leaves the screen (its view lifecycle follows
        // the activity's); it is made again if the sheet's view comes back.
        (view as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    /** Shows [results] in place of the rows shown. */
    fun show(results: ItemList) {
        rows.value = results.items
    }

    override val content: @Composable () -> Unit = {
        AppTheme {
            Column(Modifier.fillMaxWidth()) {
                TextField(
                    value = text.value,
                    onValueChange = {
                        text.value = it
                        onTextChanged(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 8.dp)
                        .testTag(FIELD_TAG),
                    placeholder = { Text(stringResource(params.titleId)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                )
                // A row picked ends the typing: the field lets go of the focus (and the keyboard).
                val focus = LocalFocusManager.current
                val actions = remember { ItemActions({ focus.clearFocus(); onPicked(it) }, { focus.clearFocus(); onPicked(it) }) }
                LazyColumn(Modifier.fillMaxWidth().testTag(RESULTS_TAG)) {
                    itemsIndexed(rows.value) { index, row -> params.Row(actions, index, row) }
                }
            }
        }
    }

    companion object {
        const val FIELD_TAG = "SearchRibField"
        const val RESULTS_TAG = "SearchRibResults"
    }
}

/**
 * Makes the search sheet's view inside its parent's view, with a lifecycle of its own that follows
 * the one its parent's view tree runs under once the view is in place (as the region input's view).
 */
internal class SearchRibViewFactory(private val params: TextFieldParams<*>) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource {
        val parentLifecycle = (parent.view.findViewTreeLifecycleOwner() ?: parent.context as LifecycleOwner).lifecycle
        val viewLifecycle = ViewLifecycle()
        val view = SearchRibView(parent, viewLifecycle.lifecycle, params)
        view.view.post {
            parentLifecycle.addObserver(LifecycleEventObserver { _, event -> viewLifecycle.lifecycle.handleLifecycleEvent(event) })
        }
        return view
    }

    /** The lifecycle of one search sheet view. */
    private class ViewLifecycle : LifecycleOwner {
        override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)
    }
}
