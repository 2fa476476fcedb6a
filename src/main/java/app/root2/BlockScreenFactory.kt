/*
 * Builds one of several root-level screen nodes on demand, with a fixed case number choosing the
 * builder and its payload. Each call to the instance as a function goes through buildNode.
 * buildNode takes a builder from the matching provider on the RootRouter and builds a new node
 * with the given context.
 */
package app.root2

import blockscreen.ActionType
import app.blockscreen.BlockScreenBuilder
import app.blockscreen.BlockScreenPayload
import loading.LoadingLayoutBuilder
import flags.BooleanFlag as Payload
import app.rib.nodes.ScreenNode
import rib.build.BuildContext
import app.payload.RibBuilder as RegistrationBuilder
import ru.selnotix.sol.R
import app.splash.SplashRibBuilder as SplashBuilder

class BlockScreenFactory(val component: RootRouter,
                         val caseIndex: Int)
    : (BuildContext) -> ScreenNode {
    fun buildNode(buildContext: BuildContext): ScreenNode {
        // Each branch casts the provider's result to a concrete builder type, so a provider that
        // returns another type throws ClassCastException. Cases 0 and 1 pass a null payload.
        return when (caseIndex) {
            0 -> (component.splashBuilderProvider.get() as SplashBuilder).build(buildContext, null)
            1 -> (component.registrationBuilderProvider.get() as RegistrationBuilder).build(buildContext, null)
            // Case 2 is the rooted-device block screen: a title, a description and the lines
            // image, with null button text and a null action.
            2 -> {
                val input = BlockScreenPayload(
                    R.string.block_screen_title_root_device,
                    R.string.block_screen_description_root_device,
                    null,
                    null,
                    R.drawable.ic_block_screen_lines
                )
                (component.blockScreenBuilderProvider.get() as BlockScreenBuilder).build(buildContext, input)
            }
            3 -> {
                val input = BlockScreenPayload(
                    R.string.block_screen_title_update_app,
                    R.string.block_screen_description_update_app,
                    R.string.block_screen_button_update_app,
                    ActionType.UPDATE_APP,
                    R.mipmap.ic_block_screen_update_app
                )
                (component.blockScreenBuilderProvider.get() as BlockScreenBuilder).build(buildContext, input)
            }
            // Case 4 builds the loading layout with a flag payload of true.
            4 -> (component.loadingLayoutBuilderProvider.get() as LoadingLayoutBuilder).build(buildContext, Payload(true))

            else -> {
                // Any case outside 0 to 4, negatives included, lands here. It is a call-to-support
                // screen with button text and the CALL_TO_SUPPORT action but no image.
                val input = BlockScreenPayload(
                    R.string.block_screen_title_call_to_support,
                    R.string.block_screen_description_call_to_support,
                    R.string.block_screen_description_btn_call_to_support,
                    ActionType.CALL_TO_SUPPORT,
                    null
                )
                (component.blockScreenBuilderProvider.get() as BlockScreenBuilder).build(buildContext, input)
            }
        }
    }

    override fun invoke(buildContext: BuildContext): ScreenNode {
        return buildNode(buildContext)
    }
}
