package app.root2

import blockscreen.ActionType
import app.blockscreen.BlockScreenBuilder
import app.blockscreen.BlockScreenPayload
import loading.LoadingLayoutBuilder
import app.root.Payload
import registration.RegistrationBuilder
import ru.selnotix.sol.R
import splash.SplashBuilder

/**
 * Maps caseIndex to a node. 0 is splash, 1 is registration, 2 is the rooted-device block screen, 3
 * is the update screen and 4 is the loading layout. Any other value builds the call-to-support
 * screen instead of failing.
 */
class BlockScreenFactory(val component: RootRouter,
                         val caseIndex: Int)
    : (j1.d_2) -> h1.c_2 {
    fun buildNode(buildContext: j1.d_2): h1.c_2 {
        return when (caseIndex) {
            0 -> (component.splashBuilderProvider.get() as SplashBuilder).k(buildContext, null)
            1 -> (component.registrationBuilderProvider.get() as RegistrationBuilder).k(buildContext, null)
            2 -> {
                // The rooted-device screen has no button and no action, only a title, description
                // and image.
                val input = BlockScreenPayload(
                    R.string.block_screen_title_root_device,
                    R.string.block_screen_description_root_device,
                    null,
                    null,
                    R.drawable.ic_block_screen_lines
                )
                (component.blockScreenBuilderProvider.get() as BlockScreenBuilder).k(buildContext, input)
            }
            3 -> {
                val input = BlockScreenPayload(
                    R.string.block_screen_title_update_app,
                    R.string.block_screen_description_update_app,
                    R.string.block_screen_button_update_app,
                    ActionType.UPDATE_APP,
                    R.mipmap.ic_block_screen_update_app
                )
                (component.blockScreenBuilderProvider.get() as BlockScreenBuilder).k(buildContext, input)
            }
            4 -> (component.loadingLayoutBuilderProvider.get() as LoadingLayoutBuilder).k(buildContext, Payload(true))

            else -> {
                // The support screen has a button and an action but no image.
                val input = BlockScreenPayload(
                    R.string.block_screen_title_call_to_support,
                    R.string.block_screen_description_call_to_support,
                    R.string.block_screen_description_btn_call_to_support,
                    ActionType.CALL_TO_SUPPORT,
                    null
                )
                (component.blockScreenBuilderProvider.get() as BlockScreenBuilder).k(buildContext, input)
            }
        }
    }

    override fun invoke(buildContext: j1.d_2): h1.c_2 {
        return buildNode(buildContext)
    }
}
