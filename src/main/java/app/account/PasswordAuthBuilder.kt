/*
 * Builds the password-authorization node. build wraps one PasswordAuthNode inside a ChildNode,
 * together with a PasswordAuthViewFactory bound to this builder. That feature node gets the same
 * build parameters plus the injected provider, news consumer and forgot-password callback.
 */
package app.account

import app.bytes.ComponentFactoryProvider
import app.model.ChildNode as ComponentNode
import app.download.BuildParams
import app.account.PasswordAuthViewFactory as ComponentFactory
import app.model.ChildNode
import app.news.NewsConsumer
import app.account.PasswordAuthNode as FeatureNode
import app.payload.RibBuilder as ChatHelpers

class PasswordAuthBuilder(private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val passwordAuthorizationNewsConsumer: NewsConsumer,
    val onForgotPassword: (Any?)->Unit) : ChatHelpers() {
    override fun build(buildParams: BuildParams): ComponentNode {
        val componentFactory = ComponentFactory(this, 1)
        // The child list always holds exactly one feature node, and the label string and flag go
        // to ChildNode unchanged.
        return ChildNode(
            buildParams,
            componentFactory,
            listOf(
                FeatureNode(
                    buildParams,
                    accountComponentFactoryProvider, passwordAuthorizationNewsConsumer, onForgotPassword
                )
            ),
            "RibPasswordBuilder",
            true
        )
    }
}
