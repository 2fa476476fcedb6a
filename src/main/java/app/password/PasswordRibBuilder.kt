package app.password

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.filters.FilterUtils
import app.model.ChildNode
import chat.util.ChatHelpers
import lists.IntSlotLambda
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode

class PasswordRibBuilder(
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val ribPasswordVerificationNewsConsumer: NewsConsumer,
) : ChatHelpers<BackPressState, Json> () {

    /**
     * Each build creates a new PasswordInteractor, so every node gets its own feature.
     */
    override fun build(
        buildParams: BuildParams
    ): ComponentNode {
        // The interactor receives the same buildParams as the node, so both refer to the same
        // build.
        return ChildNode(
            buildParams = buildParams,
            componentFactory = FilterUtils.createComponentFactory(buildParams, "buildParams", 6),
            builders = IntSlotLambda.singletonListOf(
                PasswordInteractor(
                    buildParams = buildParams,
                    accountComponentFactoryProvider = accountComponentFactoryProvider,
                    ribPasswordVerificationNewsConsumer = ribPasswordVerificationNewsConsumer
                )
            ),
            featureKey = "RibPasswordBuilder",
            true
        )
    }
}
