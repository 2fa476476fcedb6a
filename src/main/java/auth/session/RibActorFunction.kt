package auth.session

import androidx.compose.foundation.lazy.LazyListScope
import app.core.RoutingBuilder
import app.payload.RibBuilder as ChatHelpers
import regioninput.view.ItemsIndexedContent
import regioninput.view.RegionListState
import rib.build.BuildContext

/**
 * Function object shared by the PIN router's rib factories and the region list; [kind] selects the
 * behaviour and what [first] and [second] hold:
 *
 * - 12, 16: rib factory; first is the [RoutingBuilder], second the routed item given as payload.
 * - 17: region list content; first is the UI event handler, second the [RegionListState].
 *
 * (The PIN login's result mappings, kinds 13-15, are [ActorFunction].)
 */
@Suppress("UNCHECKED_CAST")
class RibActorFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The route's builder builds the rib from the BuildContext with the routed item as
            // its payload.
            12, 16 -> {
                val builder = (first as RoutingBuilder).builderProvider.get() as ChatHelpers
                builder.build(p1 as BuildContext, second)
            }
            // One row per region; a tapped row hands its item to the UI event handler.
            else -> {
                val state = second as RegionListState
                val content = ItemsIndexedContent(state.items as List<Any?>, first as (Any?) -> Unit)
                (p1 as LazyListScope).items(state.items.size) { index -> content(this, index) }
                Unit
            }
        }
    }
}

/**
 * The region list's LazyColumn content: kind 17 of [RibActorFunction].
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ActorFunction(
    onUiEvent: (Any?) -> Unit,
    viewModel: RegionListState,
): LazyListScope.() -> Unit = RibActorFunction(17, onUiEvent, viewModel) as LazyListScope.() -> Unit
