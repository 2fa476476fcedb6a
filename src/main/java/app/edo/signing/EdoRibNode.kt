/*
 * Builds and wires the documents signing node when it attaches: it creates the signing feature
 * from a state holder, a repository taken from the scoped component, and a bootstrapper, then
 * binds the feature's news and four outside streams to EdoEventHandler instances of kinds 0 to 4
 * for the node's lifecycle. The handlers reach back into this node for the backstack, feature,
 * context, build payload and the shared signing dialog, so feature is assigned before any binding
 * is made or the bootstrapper starts.
 */
package app.edo.signing

import android.app.Activity
import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.download.BuildParams
import app.binder.Binders as ChatHelpers
import app.di4.ServiceHolder
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.di3.ScopedInstance
import app.dialog.ConfirmDialog
import signing2.Signing as SessionContext
import app.signing3.DocumentsStateModel
import documents.signing.DocumentsBootstrapper
import documents.signing.DocumentsSigningActor
import documents.signing.DocumentsSigningFeature
import documents.signing.State as DocumentsSigningState
import app.observable.ActionsObservable
import zalrorel.DocumentsRepository
import app.model.BaseRib
import app.model.ChildNode
import app.model.RootActivityHolder
import app.relay.ActionsRibNews
import app.chat.util.createStateHolder

class EdoRibNode(
    val buildParams: BuildParams,
    val backstack: Backstack,
    val edoComponentFactoryProvider: ComponentFactoryProvider,
    val edoRibNewsConsumer: NewsConsumer,
    val rootSigningConfirmationActionsObservable: ActionsObservable,
    val actsListNewsObservable: ActionsRibNews,
    val ribSigningConfirmationNewsObservable: ActionsRibNews,
    val ribConfirmBySmsNewsObservable: ActionsRibNews,
) : BaseRib(buildParams) {

    /**
     * Assigned only in onAttach; the handlers and the state lambda read it, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var feature: DocumentsSigningFeature
    /**
     * Written by the kind 3 handler when signing starts and read by the kind 4 handler after the
     * SMS code is confirmed.
     */
    var signingDialog: ConfirmDialog? = null
    /**
     * Resolved at construction; the resolver must hold a RootActivityHolder or the cast throws.
     */
    val context: Activity = (buildParams.buildContext.resolver
        .resolve(RootActivityHolder::class) as RootActivityHolder).activity
    val featureEventHandler = EdoEventHandler(this, 0)
    val rootActionHandler = EdoEventHandler(this, 1)
    val actsListHandler = EdoEventHandler(this, 2)
    val ribSigningHandler = EdoEventHandler(this, 3)
    val ribConfirmSmsHandler = EdoEventHandler(this, 4)

    override fun onAttach(nodeLifecycle: LifecycleRegistry) {
        // Seeded with the strategy from the build payload and an empty DocumentsStateModel; the
        // lambda reads feature, which is set only further down, so it must not run before that
        // assignment.
        val state =
            (node.get() as ChildNode).createStateHolder(
                DocumentsSigningState((buildParams.payload as SessionContext).strategy, DocumentsStateModel()),
            ).b(
                DocumentsSigningState::class,
                { feature.state },
            ) as DocumentsSigningState

        // The component is acquired for this node lifecycle, and its service value must be a
        // DocumentsRepository or the cast throws.
        val serviceHolder = (edoComponentFactoryProvider as ScopedInstance).acquire(nodeLifecycle) as ServiceHolder
        val documentsRepository = serviceHolder.service.value as DocumentsRepository

        val feature = DocumentsSigningFeature(
            state,
            DocumentsBootstrapper(state.enabled),
            DocumentsSigningActor(documentsRepository)
        )

        addDisposable(feature)

        this.feature = feature

        val lifecycleBinder = ChatHelpers.createState(nodeLifecycle)

        // Each stream goes to the handler whose kind matches its event type; pairing a stream with
        // another kind would make that handler's cast fail.
        lifecycleBinder.bind(this.feature.news to featureEventHandler)
        lifecycleBinder.bind(actsListNewsObservable to actsListHandler)
        lifecycleBinder.bind(ribSigningConfirmationNewsObservable to ribSigningHandler)
        lifecycleBinder.bind(ribConfirmBySmsNewsObservable to ribConfirmSmsHandler)
        lifecycleBinder.bind(rootSigningConfirmationActionsObservable to rootActionHandler)

        nodeLifecycle.addObserver(androidx.navigation.a_2(this, 2))

        // Started only after every binding is in place, so news from the first load already has
        // its handler.
        this.feature.bootstrapper.start()
    }
}
