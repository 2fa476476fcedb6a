/*
 * Builds the loading and unregistration screens for the settings router, with an integer kind
 * choosing the step. Kind 0 builds the loading screen with a false flag. Kind 1 builds the
 * unregistration screen. Any other kind, 2 in the router, configures a bottom sheet whose factory
 * is a new kind 1 instance, so the unregistration screen is built only when the sheet asks for its
 * content. It holds no params, so no kind depends on the configuration's data.
 */
package app.settings

import app.rib.nodes.ScreenNode
import app.ui.events.UnRegistrationPayload
import app.payload.RibBuilder
import bottomsheet.BottomSheetDialog
import flags.BooleanFlag
import rib.build.BuildContext

@Suppress("UNCHECKED_CAST")
class ScreenFunction(
    val routing: SettingsRouter,
    val kind: Int,
) : (Any?) -> Any? {

    // Kinds 0 and 1 build a screen, any other kind sets up a bottom sheet factory.
    override fun invoke(p1: Any?): Any? = when (kind) {
        0, 1 -> buildScreen(p1 as BuildContext)
        else -> configureFactory(p1 as BottomSheetDialog)
    }

    private fun buildScreen(scope: BuildContext): ScreenNode = when (kind) {
        0 -> (routing.loadingLayoutBuilderProvider.get() as RibBuilder).build(
            scope,
            BooleanFlag(false)
        )
        else -> (routing.unRegistrationBuilderProvider.get() as RibBuilder).build(
            scope,
            UnRegistrationPayload()
        )
    }

    private fun configureFactory(scope: BottomSheetDialog) {
        scope.factory = ScreenFunction(
            routing = routing,
            kind = 1
        ) as (BuildContext) -> ScreenNode
    }
}
