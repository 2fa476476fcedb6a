package app.acts2

import app.input2.SearchRibBuilder
import app.input2.TextFieldParams
import app.gardato.ui.AuthComposeView
import app.ui.compose.SearchRibComposeHost
import chat.util.ChatHelpers
import ui.host.Host
import ui.host.HostFactory
import ui.host.ParentLifecycle

// mode 0 строит экран списка актов, иначе — экран поиска
class SolvaVel(
    private val builder: ChatHelpers,
    private val params: Any,
    private val mode: Int,
) : HostFactory {

    /**
     * Mode 0 needs ActsListParams and an ActsListBuilder. Any other mode needs TextFieldParams and
     * a SearchRibBuilder. A mismatch fails the cast with ClassCastException.
     */
    override fun invoke(parents: ParentLifecycle): Host =
        with(parents) {
            when (mode) {
                0 -> {
                    // Matches the payload cast in ActsListBuilder.build.
                    val listParams = params as ActsListParams
                    AuthComposeView(
                        context = parent.context,
                        lifecycle = lifecycle,
                        params = listParams,
                        news = (builder as ActsListBuilder).newsConsumer,
                        content = listParams.content,
                    )
                }

                else -> {
                    // Any nonzero mode takes this branch, not only 1.
                    val searchParams = params as TextFieldParams
                    SearchRibComposeHost(
                        parent = parent,
                        lifecycle = lifecycle,
                        params = searchParams,
                        news = (builder as SearchRibBuilder).newsConsumer,
                        content = searchParams.content,
                    )
                }
            }
        }
}
