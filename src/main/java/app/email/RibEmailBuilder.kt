package app.email

import app.bytes.ComponentFactoryProvider
import chat.util.ChatHelpers
import app.node.FeatureNode

class RibEmailBuilder(
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val ribEmailNewsConsumer: NewsConsumer
) : ChatHelpers() {

    override fun launchChat(buildParams: BuildParams): Node {
        // Id 0 builds EmailRib, so buildParams.value must be an EmailPayload here.
        val solvaVelFn = RibBuilderFactory(buildParams, 0)
        // The single dependency node is built with id 1.
        val deps = listOf(
            FeatureNode(
                buildParams = buildParams,
                alertDialogFactoryProvider = accountComponentFactoryProvider,
                newsListenerProvider = ribEmailNewsConsumer,
                id = 1
            )
        )
        return ChildNode(stream = buildParams, ribModelFeat = solvaVelFn, launchState = deps, tag = "RibEmailBuilder", true)
    }
}
