/*
 * Gathers the composable bodies and binder callbacks of several screens into one function class
 * switched on an integer kind, with a single captured object cast to whatever that kind needs. A
 * caller passing a Composer and a changed-flags number gets Content rendered; ComposeChildHost,
 * for example, builds kind 0 and gets its FrameLayout shown.
 */
package compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import binding.BinderLifecycle
import chatcontent.ChatContent
import chatstate.ChatUiState
import bridatec.BridaTecViewModel
import bridatec.bridaTecNavGraph
import com.bumptech.glide.appColors
import com.bumptech.glide.appTypography
import conversations.ConversationsViewModel
import notice.Notice
import notice.NoticeType
import app.theme2.BridatecTheme
import ru.selnotix.gardato.view.GardaToScreen
import ru.selnotix.gardato.view.GardaToViewImpl
import ru.selnotix.searchrib.view.SearchRibScreen
import ru.selnotix.searchrib.view.SearchRibViewImpl2
import ru.selnotix.sol.R
import ru.mirorio.registration.ribs.regioninput.mainregioninputscreen.view.MainRegionInputScreen
import ru.mirorio.registration.ribs.regioninput.mainregioninputscreen.view.MainRegionInputViewImpl

// One function object per kind: kinds 1..4 react to binder lifecycle events,
// every other kind renders composable content with the given composer.
class ComposeLambda(
    private val captured: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * invoke(composer, changed) casts this lambda to ComposableLambda and runs it with the
     * caller's composer, which is how Content is reached.
     */
    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Kinds 1, 2 and 3 do the same thing, binding; kind 4 disposes the binder's disposables.
        // Any other kind needs p1 to be a Composer and p2 a Number, or the casts throw. The result
        // is Unit either way.
        when (kind) {
            1, 2, 3 -> (captured as BinderLifecycle).connection.binder.bind()
            4 -> (captured as BinderLifecycle).connection.binder.disposables.dispose()
            else -> invoke(p1 as Composer, (p2 as Number).toInt())
        }
        return Unit
    }

    fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        (content as ComposableLambda).invoke(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // Kinds without their own branch fall through to the last one, so a captured object of
        // another type throws ClassCastException there.
        when (kind) {
            // AndroidView calls the factory only when it creates the view, so the same container
            // stays in place across recompositions.
            0 -> AndroidView(factory = { (captured as ComposeChildHost).container })
            5 -> {
                // The controller is remembered, so it survives recomposition; the graph starts at
                // the "conversation" route.
                val navController = rememberNavController()
                val viewModel = captured as BridaTecViewModel
                // Keyed on the view model: the effect restarts only when a different instance is
                // captured, and disposal does nothing.
                DisposableEffect(viewModel) { onDispose { } }
                NavHost(navController, "conversation") {
                    bridaTecNavGraph(viewModel, navController)
                }
            }
            // Reading value during composition makes the chat list recompose whenever the state
            // changes.
            6 -> ChatContent((captured as State<ChatUiState>).value.content.items)
            7 -> {
                val notice = captured as Notice
                // Both the icon and the text colour follow notice.type. Tint is Unspecified, so
                // the icon keeps its own colours. 8 dp gaps sit between the icon and the text and
                // after the text.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            when (notice.type) {
                                NoticeType.SUCCESS -> R.drawable.ic_checkmark_in_circle
                                NoticeType.WARNING -> R.drawable.ic_warning_in_circle
                            },
                        ),
                        contentDescription = "",
                        tint = Color.Unspecified,
                    )
                    Spacer(Modifier.width(8.dp))
                    val style = appTypography().body
                    val color = when (notice.type) {
                        NoticeType.SUCCESS -> appColors().positive
                        NoticeType.WARNING -> appColors().warning
                    }
                    Text(text = notice.text, color = color, style = style)
                    Spacer(Modifier.width(8.dp))
                }
            }
            8 -> {
                val viewModel = captured as ConversationsViewModel
                // Tapping the button forwards to the view model's onAddClick.
                FloatingActionButton(
                    onClick = { viewModel.onAddClick() },
                    backgroundColor = BridatecTheme.colors.fabBackground,
                ) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
            9 -> {
                val view = captured as GardaToViewImpl
                // Draws from the view's current viewModel value and sends UI events back through
                // events.accept.
                GardaToScreen(view.viewModel.value, view.events::accept, view.itemContent)
            }
            10 -> {
                val view = captured as SearchRibViewImpl2
                SearchRibScreen(
                    view.title,
                    view.hint,
                    view.viewModel.value,
                    view.events::accept,
                    view.footer,
                    view.itemContent,
                )
            }
            else -> {
                // Follows the same pattern as kinds 9 and 10, except that events go through
                // onNext.
                val view = captured as MainRegionInputViewImpl
                MainRegionInputScreen(view.viewModel.value, view.events::onNext)
            }
        }
    }
}
