/*
 * Builds screens that need no route data, or sets up a bottom sheet to build one later. Kinds 0
 * and 3 turn a BuildContext into a screen, and kind 2 builds the loading layout. Kind 1 and every
 * other kind take a BottomSheetDialog and install a follow-up factory. The argument's runtime type
 * must match the kind, or the cast fails.
 */
package app.navigation

import app.model2.EmptyState
import app.model2.NoStrategy
import app.model2.StrategyOnlyPayload
import app.requisites.ParcelableMarker
import app.requisites.RequisitesBuilder
import bottomsheet.BottomSheetDialog
import flags.BooleanFlag
import loading.LoadingLayoutBuilder as CrLoader
import kotlin.jvm.internal.Lambda
import app.rib.nodes.ScreenNode
import rib.build.BuildContext

// kind selects the screen this lambda builds or the dialog factory it installs
class ScreenFactoryFunction(
    private val router: NavigationRouter,
    private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Kind 0 builds the requisites screen. Any other kind reaching here, 3 in the paths through
     * invoke, builds the EmptyState screen with NoStrategy.
     */
    private fun resolveResult(
        buildContext: BuildContext
    ): ScreenNode = when (kind) {
        0 -> (router.mainRequisitesProvider.get() as RequisitesBuilder)
            .build(buildContext, ParcelableMarker())
        else -> (router.connectManagerProvider.get() as EmptyState)
            .build(buildContext, StrategyOnlyPayload(NoStrategy))
    }

    private fun configureFactory(
        bottomSheet: BottomSheetDialog
    ) {
        // Kind 1 leads to the requisites screen. Any other kind, such as 4 from SyncEvent, leads
        // to kind 3.
        bottomSheet.factory = when (kind) {
            1 -> ScreenFactoryFunction(
                router = router,
                kind = 0
            )
            else -> ScreenFactoryFunction(
                router = router,
                kind = 3
            )
        }
    }

    /**
     * The kind 1 and else branches return Unit after wiring the dialog, while the others return
     * the built node.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> resolveResult(p1 as BuildContext)
        1 -> configureFactory(p1 as BottomSheetDialog)
        2 -> (router.loadingLayoutProvider.get() as CrLoader)
            .build(p1 as BuildContext, BooleanFlag(enabled = true))
        3 -> resolveResult(p1 as BuildContext)
        else -> configureFactory(p1 as BottomSheetDialog)
    }
}
