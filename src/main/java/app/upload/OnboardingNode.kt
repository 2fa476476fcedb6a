/*
 * Runs the document photo upload screen as a node plugin. initFeature builds the starting state
 * from the node's WaitingConfiguration and passes it through a state holder. It then assembles the
 * store from services acquired for the node lifecycle and binds store news and incoming actions to
 * the two ActionConsumer instances. bindView connects store and view both ways, links store news
 * to the view's UI events and starts the bootstrapper. feature is lateinit and assigned only in
 * initFeature, so initFeature has to run before bindView.
 */
package app.upload

import app.provider.ActivityProvider
import addressinput.FeatureProvider
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.binder.Binders as ChatHelpers
import app.chat.util.createStateHolder
import app.di.ServiceLocator
import app.di3.ScopedInstance
import app.documents6.Bootstrapper
import app.documents6.EmptyPlaylist
import app.documents6.UploadDocs
import app.documents6.UploadDocsState
import app.documents6.UploadPhotoOfDocsActor
import app.documents6.UploadPhotoOfDocsStore
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.uploadphotos.UploadPhotoOfDocsRib
import app.checks.create.ViewModelConsumer
import attach.docs.ui.AttachDocsEventMapper
import attach.docs.ui.AttachDocsStateMapper
import bindings.Sources
import app.news.NewsConsumer
import network.api.CustomerDocsRepositoryImpl
import app.observable.ActionsObservable
import ui.host.ChatEventSource
import ui.host.ViewAttacher

internal class OnboardingNode(
    private val buildParams: BuildParams,
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    val ribNewsConsumer: NewsConsumer,
    private val ribActionsObservable: ActionsObservable,
) : BaseRib(buildParams) {

    /**
     * The kind 0 instance receives store news; the kind 1 instance below receives actions from
     * ribActionsObservable.
     */
    private val eventConsumer: ActionConsumer = ActionConsumer(this, 0)

    private val actionConsumer: ActionConsumer = ActionConsumer(this, 1)

    lateinit var feature: UploadPhotoOfDocsStore

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val node = view as ViewModelConsumer
        com.bumptech.glide.c_2.L(node, viewLifecycle)
        // These bindings follow the view lifecycle, unlike the ones made in initFeature, which
        // follow the node lifecycle.
        val lifecycleBinder = ChatHelpers.createLifecycleState(viewLifecycle)
        val stateStream = kotlin.Pair(feature, node)
        val attacher = node
        val activity = ActivityProvider.activityOf(attacher)
        val stateMapper = AttachDocsStateMapper(activity.resources)
        // Store state reaches the view through the resource-based state mapper; the next binding
        // sends view events back to the store through the event mapper.
        lifecycleBinder.bind(Sources.combine(stateStream, stateMapper))
        lifecycleBinder.bind(Sources.combine(kotlin.Pair(node, feature), AttachDocsEventMapper()))
        val rib = node as UploadPhotoOfDocsRib
        lifecycleBinder.bindPair(kotlin.Pair(feature.news, rib.uiEvents))
        // Started only after every binding above exists, so the view is already subscribed when
        // the store begins its work.
        feature.bootstrapper.start()
    }

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        val node = this.node.childNode() as ChildNode
        val configuration = buildParams.payload as WaitingConfiguration
        // A re-upload keeps the same citizenship and document flags but uses EmptyPlaylist instead
        // of step numbers.
        val initialState: UploadDocsState = when (configuration) {
            is UploadDocuments -> UploadDocsState(
                configuration.citizenship,
                configuration.hasResidencePermit,
                configuration.usePassportInsteadOfId,
                UploadDocs(
                    stepNumber = configuration.stepNumber,
                    stepsCount = configuration.stepsCount
                )
            )
            is ReUploadDocuments -> UploadDocsState(
                configuration.citizenship,
                configuration.hasResidencePermit,
                configuration.usePassportInsteadOfId,
                EmptyPlaylist
            )
        }
        val stateHolder = node.createStateHolder(initialState)
        // From here on the code uses the state the holder returns, not initialState itself.
        val docsState = stateHolder.b(UploadDocsState::class, FeatureProvider(this, 15)) as UploadDocsState
        val serviceLocator = (onboardingComponentFactoryProvider as ScopedInstance).acquire(
            nodeLifecycle
        ) as ServiceLocator
        val documentInteractor = serviceLocator.documentInteractor.value
        val promoCodeRepository = serviceLocator.promoCodeRepository.value
        val analytics = serviceLocator.dependency.analyticsTracker()
        val actor = UploadPhotoOfDocsActor(documentInteractor, promoCodeRepository, analytics)
        val bootstrapper = Bootstrapper(docsState.skipLoad)
        // Handed to addDisposable, so the node owns the store's disposal.
        this.feature = UploadPhotoOfDocsStore(docsState, actor, bootstrapper).also {
            this.addDisposable(it)
        }
        val lifecycleBinder = ChatHelpers.createLifecycleState(nodeLifecycle)
        lifecycleBinder.bindPair(kotlin.Pair(feature.news, eventConsumer))
        // Both bindings are tied to the node lifecycle rather than the view lifecycle.
        lifecycleBinder.bindPair(kotlin.Pair(ribActionsObservable, actionConsumer))
    }
}
