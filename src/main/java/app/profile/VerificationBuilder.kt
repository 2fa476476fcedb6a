/*
 * Builds the codeword verification node: a VerificationViewFactory with a single VerificationNode
 * child. That child gets the build params, the account component provider and the outward news
 * consumer, and the node is named RibVerificationByCodewordBuilder.
 */
package app.profile

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.model2.ErrorState2
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode

class VerificationBuilder(
    val accountComponentFactoryProvider: ComponentFactoryProvider,
    val verificationByCodewordNewsConsumer: NewsConsumer
) : ErrorState2() {
    override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams,
            VerificationViewFactory(),
            listOf(
                VerificationNode(
                    buildParams,
                    accountComponentFactoryProvider,
                    verificationByCodewordNewsConsumer
                )
            ),
            "RibVerificationByCodewordBuilder",
            true
        )
    }
}
