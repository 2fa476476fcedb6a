package lantanor

import account.AccountComponent
import app.di3.ScopedInstance as AccountComponentFactoryProviderImpl
import app.bytes.ComponentFactoryProvider as AccountComponentFactoryProvider
import androidx.lifecycle.LifecycleRegistry
import binding.BindingLambdas
import app.download.BuildParams
import callbacks.ReceiverLambdas
import codewordinput.CodewordHint
import codewordinput.CodewordInput
import codewordinput.CodewordInputActor
import codewordinput.CodewordInputState
import codewordinput.CodewordInputWishToAction
import codewordui.LantaNorView
import codewordui.LantaNorViewImpl
import com.bumptech.glide.c_2
import bindings.Sources as Connections
import customisation.BuilderExtensions
import features.DefaultFeature
import modeltransform.ViewModelTransformers
import publishers.NewsPublisherLambdas
import reducers.ReducerLambdas
import app.chat.util.SavedStates
import ribcore.ParentNode
import ribcore.ViewNode
import ribnews.LantaNorNewsConsumer
import app.binder.Binders as Builder
import ui.host.ViewAttacher as AndroidRibView
import ui.host.ChatEventSource as RibView
import viewcontext.ViewContexts
import viewtransform.TransformerLambdas

/**
 * Node for codeword input. The feature is created in onBuilt and wired to the view in
 * onViewCreated.
 */
class LantaNorNode(
    buildParams: BuildParams,
    val accountComponentFactoryProvider: AccountComponentFactoryProvider,
    val lantaNorNewsConsumer: LantaNorNewsConsumer
) : ViewNode(buildParams) {

    /**
     * Needs onBuilt to have run first. Reading the lateinit feature earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: RibView, viewLifecycle: LifecycleRegistry) {
        // The view must implement LantaNorView. The bindings below also cast it to
        // AndroidRibView and LantaNorViewImpl, so a different view class fails here.
        val codewordView = view as LantaNorView
        c_2.L(codewordView, viewLifecycle)

        // These bindings follow the view lifecycle, while the feature's own news binding in
        // onBuilt follows the node lifecycle.
        Builder.createBinder(viewLifecycle).apply {
            bindConnection(Connections.using(codewordView to feature, TransformerLambdas(11)))
            bindConnection(
                Connections.using(
                    BuilderExtensions.toStatePair(feature to codewordView),
                    ViewModelTransformers(ViewContexts.contextOf(codewordView as AndroidRibView), 0)
                )
            )
            bind(feature.news to (codewordView as LantaNorViewImpl).featureNewsConsumer)
        }
    }

    lateinit var feature: DefaultFeature

    override fun onBuilt(nodeLifecycle: LifecycleRegistry) {
        // parentLink must hold a ParentNode, because saved state is stored on the parent.
        val parentNode = parentLink.get() as ParentNode
        val savedStates = SavedStates.storeFor(
            parentNode,
            CodewordInputState(CodewordInput("", null), CodewordHint("", null), true, null)
        )
        val initialState = savedStates.b(CodewordInputState::class, ReceiverLambdas(this, 14)) as CodewordInputState
        // The cast requires AccountComponentFactoryProviderImpl. The account component is created
        // against the node lifecycle.
        val accountComponent =
            (accountComponentFactoryProvider as AccountComponentFactoryProviderImpl).acquire(nodeLifecycle) as AccountComponent

        val createdFeature = DefaultFeature(
            initialState = initialState,
            wishToAction = CodewordInputWishToAction,
            actor = CodewordInputActor(accountComponent.verificationService(), accountComponent.sessionStorage()),
            reducer = ReducerLambdas(5),
            newsPublisher = NewsPublisherLambdas(4)
        )
        manage(createdFeature)
        // feature is assigned only after manage, so it is never visible unmanaged.
        feature = createdFeature

        Builder.createBinder(nodeLifecycle).apply {
            // Feature news goes to featureCallback here and, once a view exists, to the view's
            // news consumer as well.
            bind(feature.news to featureCallback)
        }
    }

    val featureCallback = BindingLambdas(this, 9)
}
