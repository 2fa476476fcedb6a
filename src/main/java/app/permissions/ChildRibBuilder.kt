/*
 * Builds the waiting-screen child RIB for one WaitingScreen state. Index 0 creates the node
 * through the Frame provider, and any other index installs an index-0 copy of itself as the
 * factory of a bottom-sheet scope.
 */
package app.permissions

import rib.build.BuildContext
import bottomsheet.BottomSheetDialog as ChildFactoryScope
import app.view.Frame
import app.model.ChildNode as RibNode

class ChildRibBuilder(
    private val owner: ScreenRouterBuilder,
    private val state: WaitingState,
    private val index: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val context = p1 as BuildContext
                // The state must be a WaitingScreen or the cast throws; the view payload copies
                // its five fields in order and passes null as the last argument.
                val screen = state as WaitingScreen
                val payload =  app.view.Payload(
                    screen.animationResId,
                    screen.title,
                    screen.subtitle,
                    screen.needResending,
                    screen.updatingWaitingScreenTimer,
                    null,
                )
                return (owner.frameProvider.get() as Frame).create(context, payload) as RibNode
            }
            else -> {
                val scope = p1 as ChildFactoryScope
                scope.factory = ChildRibBuilder(owner, state, 0)
            }
        }
        // Only index 0 returns a node; the configuring branch falls through to here and returns
        // Unit.
        return Unit
    }

} // ChildRibBuilder
