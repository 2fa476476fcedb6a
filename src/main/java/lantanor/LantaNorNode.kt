/*
 * Hosts a codeword input feature on a view node. onBuilt restores the feature's state from saved
 * state, or uses a default, and creates the feature with an actor built from the account's SSO
 * service. It then binds the feature's news to CodewordOutputs for the node lifecycle.
 * onViewCreated binds view events to the feature, feature state to the view through
 * CodewordViewModelMapper, and news to the view's consumer, all for the view lifecycle.
 * onViewCreated reads feature, so it needs onBuilt to have assigned it, or the lateinit access
 * throws.
 */
package lantanor

import account.AccountComponent
import app.di3.ScopedInstance as AccountComponentFactoryProviderImpl
import app.bytes.ComponentFactoryProvider as AccountComponentFactoryProvider
import androidx.lifecycle.LifecycleRegistry
import app.download.BuildParams
import codewordinput.CodewordEventToWish
import codewordinput.CodewordHint
import codewordinput.CodewordInput
import codewordinput.CodewordInputActor
import codewordinput.CodewordInputNewsPublisher
import codewordinput.CodewordInputReducer
import codewordinput.CodewordInputState
import codewordinput.CodewordInputWishToAction
import codewordinput.CodewordViewModelMapper
import app.state7.MultiSource as LantaNorView
import app.state7.CodewordView as LantaNorViewImpl
import com.bumptech.glide.c_2
import bindings.Sources as Connections
import store.FeatureStore as DefaultFeature
import app.chat.util.SavedStates
import app.model.ChildNode as ParentNode
import app.model.BaseRib as ViewNode
import app.news.NewsConsumer as LantaNorNewsConsumer
import app.binder.Binders as Builder
import ui.host.ChatEventSource as AndroidRibView
import ui.host.ChatEventSource as RibView
import app.provider.ActivityProvider as ViewContexts

class LantaNorNode(
    buildParams: BuildParams,
    val accountComponentFactoryProvider: AccountComponentFactoryProvider,
    val lantaNorNewsConsumer: LantaNorNewsConsumer
) : ViewNode(buildParams) {

    override fun onViewCreated(view: RibView, viewLifecycle: LifecycleRegistry) {
        // The view must implement LantaNorView. The bindings below also cast it to
        // AndroidRibView and LantaNorViewImpl, so a different view class fails here.
        val codewordView = view as LantaNorView
        c_2.L(codewordView, viewLifecycle)

        Builder.createBinder(viewLifecycle).apply {
            // CodewordEventToWish turns view events into feature wishes.
            bindConnection(Connections.using(codewordView to feature, CodewordEventToWish))
            // Feature state reaches the view through CodewordViewModelMapper, which is built with
            // a context obtained from the view.
            bindConnection(
                Connections.using(
                    feature to codewordView,
                    CodewordViewModelMapper(ViewContexts.contextOf(codewordView as AndroidRibView))
                )
            )
            // Feature news goes to the view's own consumer as well as to featureCallback.
            bind(feature.news to (codewordView as LantaNorViewImpl).featureNewsConsumer)
        }
    }

    /**
     * Assigned only in onBuilt and read in onViewCreated and in the saved-state lambda.
     */
    lateinit var feature: DefaultFeature

    override fun onBuilt(nodeLifecycle: LifecycleRegistry) {
        // parentLink must hold a ParentNode, as LantaNorBuilder sets up, or this cast throws.
        val parentNode = parentLink.get() as ParentNode
        // The default state has an empty input, an empty hint, the flag set to true and a null
        // last field.
        val savedStates = SavedStates.storeFor(
            parentNode,
            CodewordInputState(CodewordInput("", null), CodewordHint("", null), true, null)
        )
        // If this lambda runs before feature is assigned below, it throws.
        val initialState = savedStates.b(CodewordInputState::class, { feature.state }) as CodewordInputState
        // The account component is acquired against nodeLifecycle, and its SSO service feeds
        // CodewordInputActor.
        val accountComponent =
            (accountComponentFactoryProvider as AccountComponentFactoryProviderImpl).acquire(nodeLifecycle) as AccountComponent

        val createdFeature = DefaultFeature(
            initialState = initialState,
            wishToAction = CodewordInputWishToAction,
            actor = CodewordInputActor(accountComponent.dependency.ssoService()),
            reducer = CodewordInputReducer(),
            newsPublisher = CodewordInputNewsPublisher()
        )
        manage(createdFeature)
        // This assignment happens after the saved-state lambda is created, so that lambda relies
        // on it.
        feature = createdFeature

        Builder.createBinder(nodeLifecycle).apply {
            bind(feature.news to featureCallback)
        }
    }

    /**
     * Receives the feature's news through the binding made in onBuilt.
     */
    val featureCallback = CodewordOutputs(this)
}
