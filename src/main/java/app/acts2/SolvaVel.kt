/*
 * Host factory that creates a node's view host inside the given parent lifecycle, choosing the
 * screen by mode. Mode 0 requires ActsListParams and an ActsListBuilder, whose news consumer is
 * handed to the compose view along with the params' content slot. Any other mode requires
 * TextFieldParams. In that mode the search host's news and row drawing both go back to those
 * params, and the host's ComposeView is then set to dispose its composition when it detaches from
 * the window.
 */
package app.acts2

import app.input2.TextFieldParams
import app.gardato.ui.AuthComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.news.NewsConsumer
import app.ui.compose.SearchRibComposeHost
import app.payload.RibBuilder as ChatHelpers
import ui.host.ChatEventSource as Host
import ui.host.HostFactory
import ui.host.ParentLifecycle

// mode 0 строит экран списка актов, иначе — экран поиска
class SolvaVel(
    private val builder: ChatHelpers,
    private val params: Any,
    private val mode: Int,
) : HostFactory() {

    override fun invoke(parents: ParentLifecycle): Host =
        with(parents) {
            when (mode) {
                0 -> {
                    // If the mode does not match the params or builder passed in, this cast or the
                    // builder cast throws ClassCastException.
                    val listParams = params as ActsListParams
                    AuthComposeView(
                        context = parent.context,
                        lifecycle = lifecycle,
                        payload = listParams,
                        newsConsumer = (builder as ActsListBuilder).newsConsumer,
                        itemContent = listParams.content,
                    )
                }

                else -> {
                    val searchParams = params as TextFieldParams<*>
                    SearchRibComposeHost(
                        parent = parent,
                        lifecycle = lifecycle,
                        payload = searchParams,
                        newsConsumer = NewsConsumer { searchParams.to(it) },
                        itemContent = { index, row -> searchParams.Row(this, index, row) },
                    ).also {
                        // The sheet's composition ends when the sheet leaves the screen (its view
                        // lifecycle follows the activity's); it is made again if the view comes back.
                        (it.view as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                    }
                }
            }
        }
}
