package regioninput.view

import androidx.compose.runtime.Composable

/**
 * State and callback are fixed at construction, so new state needs a new instance.
 */
class ContentDispatcher(
    private val state: RegionListState,
    private val onEvent: (ContentProvider) -> Unit,
    private val kind: Int
) {
    // kind 0 renders the region screen, any other value the content
    @Composable
    operator fun invoke() {
        if (kind == 0) {
            RegionComposeView.regionScreen(state, onEvent)
        } else {
            RegionComposeView.content(state, onEvent)
        }
    }
}
