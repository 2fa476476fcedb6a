/*
 * Assembles the root node of password authorization. One backstack is shared by an interactor and
 * a router, the interactor is bound to two relays and the outer news consumer, and the router gets
 * the builder providers for its children. The relays live on the builder, so every node built by
 * the same instance uses the same pair.
 */
package password.auth

import app.acts2.ActsListInteractor
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.model.ChildNode
import app.model2.ModelBase
import app.parcel2.BuilderRouter
import app.backstack.Backstack
import passwordchanging.AccountComponentProvider
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.relay.ActionsRibNews
import routing.InteractorCallback

class PasswordAuthorizationBuilder(
    val accountComponentFactoryProvider: ComponentFactoryProvider,
    val passwordAuthorizationNewsConsumer: NewsConsumer,
) : ModelBase() {

    // Relays shared between the interactor and the child builders
    val passwordRelay: ActionsRibNews = androidx.compose.ui.graphics.f_2.o("create(...)")
    /**
     * This is a separate relay from passwordRelay, and only the provider created with 3 receives
     * it.
     */
    val tokenRelay: ActionsRibNews = androidx.compose.ui.graphics.f_2.o("create(...)")

    override fun build(buildParams: BuildParams): ComponentNode {
        // Created first because both the interactor and the router take this same instance.
        val backstack = Backstack(ViewEvent, buildParams)
        val interactor = ActsListInteractor(backstack, passwordRelay, tokenRelay, passwordAuthorizationNewsConsumer, buildParams)
        // Wraps the interactor just built and is handed to the router's first provider.
        val callback = InteractorCallback(interactor, 1)
        return ChildNode(
            buildParams,
            null,
            listOf(
                interactor,
                BuilderRouter(
                    buildParams,
                    backstack,
                    androidx.camera.core.processing.g_2(accountComponentFactoryProvider, this, callback, 0),
                    AddressBuilderProvider(accountComponentFactoryProvider, passwordRelay, 2),
                    AddressBuilderProvider(accountComponentFactoryProvider, tokenRelay, 3),
                    AccountComponentProvider(accountComponentFactoryProvider, 1),
                    1,
                ),
            ),
            "RibRootPasswordAuthorizationBuilder",
            false,
        )
    }
}
