/*
 * Builds the password verification node: a ChildNode with a PasswordViewFactory and one
 * PasswordInteractor. The interactor gets the same build params and both injected dependencies.
 */
package app.password

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode

class PasswordRibBuilder(
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val ribPasswordVerificationNewsConsumer: NewsConsumer,
) : ChatHelpers() {

    override fun build(
        buildParams: BuildParams
    ): ComponentNode {
        // Each build call makes a fresh interactor; the node is named "RibPasswordBuilder" and
        // given true.
        return ChildNode(
            buildParams,
            PasswordViewFactory(),
            listOf(
                PasswordInteractor(
                    buildParams = buildParams,
                    accountComponentFactoryProvider = accountComponentFactoryProvider,
                    ribPasswordVerificationNewsConsumer = ribPasswordVerificationNewsConsumer
                )
            ),
            "RibPasswordBuilder",
            true
        )
    }
}
