/*
 * Builds the phone input screen node: a ChildNode named RibPhoneInputBuilder whose single child is
 * a PhoneInputNode. The child shares the builder's component factory provider and news consumer.
 */
package app.mode

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.mode.PhoneInputViewFactory as SolvaVel

class PhoneInputBuilder(
    private val registrationComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer
) : ChatHelpers() {
    /**
     * Each call creates a fresh PhoneInputNode from the given buildParams, and passes SolvaVel(5)
     * and true through as given.
     */
    override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams,
            SolvaVel(5),
            listOf(
                PhoneInputNode(
                    buildParams,
                    registrationComponentFactoryProvider,
                    ribNewsConsumer
                )
            ),
            RIB_NAME,
            true
        )
    }

    private companion object {
        const val RIB_NAME = "RibPhoneInputBuilder"
    }
}
