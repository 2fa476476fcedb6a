package screens

import app.blockscreen.BlockScreenBuilder
import app.blockscreen.BlockScreenPayload
import app.blockscreen2.BlockScreenRib
import app.download.BuildParams
import app.news.NewsRouting
import app.news.RefusalByFnsView
import app.news.RefusalRibBuilder
import app.view.Payload
import app.waiting.WaitingScreenRib
import app.waitingscreen.WaitingScreenFactory
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * The view factory of the screens that show one fixed layout filled from their payload. [kind]
 * names the screen: [BLOCK_SCREEN] is the block screen (rooted device, update required, call
 * support), filled from its [BlockScreenPayload]; its button finishes the activity through
 * [builder], the [BlockScreenBuilder] that built the node. [REFUSAL_BY_FNS] is the tax service's
 * refusal, filled from its [NewsRouting]; its button's news go to the [RefusalRibBuilder] that built
 * the node. [WAITING_SCREEN] is the waiting screen,
 * filled from its [Payload]; its news go to the [WaitingScreenFactory] that built the node.
 */
class ScreenInterceptor(
    private val buildParams: BuildParams,
    private val builder: Any,
    private val kind: Int,
) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = when (kind) {
        BLOCK_SCREEN -> BlockScreenRib(
            buildParams.payload as BlockScreenPayload,
            parent,
            (builder as BlockScreenBuilder).finishActivity
        )
        REFUSAL_BY_FNS -> RefusalByFnsView(
            parent,
            buildParams.payload as NewsRouting,
            (builder as RefusalRibBuilder).newsConsumer
        )
        WAITING_SCREEN -> WaitingScreenRib(
            parent,
            buildParams.payload as Payload,
            (builder as WaitingScreenFactory).newsConsumer
        )
        else -> throw IllegalArgumentException("No screen of kind $kind")
    }

    companion object {
        /** The block screen; [BlockScreenBuilder] passes it. */
        const val BLOCK_SCREEN = 1

        /** The tax service's refusal, filled from its [NewsRouting]; [RefusalRibBuilder] passes it. */
        const val REFUSAL_BY_FNS = 2

        /** The waiting screen; [WaitingScreenFactory] passes it. */
        const val WAITING_SCREEN = 3
    }
}
