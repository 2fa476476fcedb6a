/*
 * Runs the signing confirmation screen. onCreate builds a DocumentSigningStore from the payload's
 * strategy and from a repository, API URL and download helper taken from the acquired component,
 * then binds the store's news to a forwarder. onViewCreated then connects the store and the view
 * in both directions and starts the store's bootstrapper. onCreate must run first, because feature
 * is set only there. The build params' payload must be a Payload, or the casts throw
 * ClassCastException.
 */
package app.signing

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import ui.host.ChatEventSource as ChatContract
import app.signing2.State as DocumentSigningState
import app.signing2.DocumentSigningStore
import app.signing2.SigningConfirmationActor
import app.signing2.SigningWishSource
import app.news.NewsConsumer
import app.binder.Binders as ChatHelpers
import app.di3.ApiBaseUrl
import app.di4.ServiceHolder
import zalrorel.DocumentsRepository
import app.provider.ActivityProvider
import app.chat.util.createStateHolder
import com.badoo.mvicore.binder.using
import ru.selnotix.sol.R
import signing.SigningConfirmationMapper
import signing.SigningEventMapper

class RibSigningConfirmationInteractor(
    private val buildParams: BuildParams,
    private val edoComponentFactoryProvider: ComponentFactoryProvider,
    private val ribSigningConfirmationNewsConsumer: NewsConsumer
) : BaseRib(buildParams) {

    /**
     * Set at the end of onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feature: DocumentSigningStore

    /**
     * Built at construction, so a payload that is not a Payload already fails when the interactor
     * is created.
     */
    private val newsListener =
        SigningNewsForwarder((buildParams.payload as Payload).strategy, ribSigningConfirmationNewsConsumer)

    override fun onViewCreated(
        view: ChatContract,
        viewLifecycle: LifecycleRegistry
    ) {
        com.bumptech.glide.c_2.L(view, viewLifecycle)
        // Both bindings follow the view lifecycle. Store output reaches the view through
        // SigningConfirmationMapper, and view events reach the store through SigningEventMapper.
        ChatHelpers.createBinder(viewLifecycle).apply {
            bind(
                (feature to view).using(
                    SigningConfirmationMapper(ActivityProvider.fromView(view))
                )
            )
            bind(
                (view to feature).using(
                    SigningEventMapper(),
                )
            )
        }
        // The bootstrapper is started only after both bindings have been registered.
        feature.bootstrapper.start()

    }

    override fun onCreate(
        nodeLifecycle: LifecycleRegistry
    ) {
        val chatComponent = nodeProvider.get() as ChildNode
        val strategy = (buildParams.payload as Payload).strategy
        val initialState = DocumentSigningState(strategy, false, null)

        val stateHolder = chatComponent.createStateHolder(initialState)
        // The lambda reads feature, which is assigned only below, so calling it earlier would
        // throw.
        val state = stateHolder.b(DocumentSigningState::class, { feature.state }) as DocumentSigningState

        // The component is acquired against the node lifecycle, not the view lifecycle.
        val component = edoComponentFactoryProvider.acquire<ServiceHolder>(nodeLifecycle)
        val wishSource = SigningWishSource(state.isDocDownloading, (buildParams.payload as Payload).strategy)
        val repository = component.service.value as DocumentsRepository
        val scope = component.dependency
        // trimEnd removes every trailing slash, so a base URL ending in "/" or "//" comes out with
        // none.
        val apiUrl = ApiBaseUrl.get(scope.component.context).trimEnd('/')
        val downloadManager = DocumentDownloads.of(scope)
        val defaultFileName = scope.component.context
            .getString(R.string.signing_confirmation_doc_file_name_default)

        val newFeature = DocumentSigningStore(
            state,
            wishSource,
            SigningConfirmationActor(
                repository,
                apiUrl,
                defaultFileName,
                downloadManager
            )
        )
        // The store is registered for disposal with the node, then stored so that the lambda above
        // and onViewCreated can reach it.
        addDisposable(newFeature)
        feature = newFeature

        ChatHelpers.createBinder(nodeLifecycle).apply {
            // News from the store goes to newsListener, which was built with the strategy and the
            // news consumer.
            bindPair(feature.news to newsListener)
        }
    }
}
