package passwordchanging

import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.binder.Binders as ChatHelpers
import app.news.NewsConsumer
import app.download.BuildParams
import app.events.ForwardingConsumer
import app.model.BaseRib
import app.news.store.NewsFeatureStore
import app.news.store.NewsState
import app.news.store.SourceBootstrapper
import io.reactivex.Observable
import cd.StateReducer
import app.relay.ActionsRibNews
import app.chat.util.createStateHolder

internal class PasswordChangingInteractor(
    val buildParams: BuildParams,
    val backstack: Backstack,
    ribPasswordVerificationNewsObservable: ActionsRibNews,
    ribVerificationByCodewordNewsObservable: ActionsRibNews,
    ribNewPasswordNewsObservable: ActionsRibNews,
    val changingPasswordNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    /**
     * Assigned in attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var feature: NewsFeatureStore

    val ribPasswordVerificationNewsObservable: Observable = ribPasswordVerificationNewsObservable
    val ribVerificationByCodewordNewsObservable: Observable = ribVerificationByCodewordNewsObservable
    val ribNewPasswordNewsObservable: Observable = ribNewPasswordNewsObservable

    val stateHolder = ForwardingConsumer(1)
    /**
     * Kinds 0, 1 and 2 must match the streams each consumer is bound to in attach.
     */
    val passwordVerificationConsumer =
        FeatureNewsConsumer(this, 0)
    val verificationByCodewordConsumer =
        FeatureNewsConsumer(this, 1)
    val newPasswordConsumer =
        FeatureNewsConsumer(this, 2)

    override fun attach(nodeLifecycle: LifecycleRegistry) {
        val store = node.childNode().createStateHolder( NewsState())
            .b(NewsState::class) { NewsState() }.let {
            NewsFeatureStore(
                initialState = it,
                bootstrapper = SourceBootstrapper(it.source, 0),
                reducer = StateReducer(10)
            )
        }
        // Registered for disposal with this rib, so the store is released along with it.
        addDisposable(store)
        feature = store

        val binder = ChatHelpers.createLifecycleState(nodeLifecycle)
        binder.bind(feature.stateSource to stateHolder)
        binder.bind(ribPasswordVerificationNewsObservable to passwordVerificationConsumer)
        binder.bind(ribVerificationByCodewordNewsObservable to verificationByCodewordConsumer)
        binder.bind(ribNewPasswordNewsObservable to newPasswordConsumer)

        // Started only after all bindings exist, so the bootstrapper never emits before
        // stateHolder and the consumers are connected.
        feature.bootstrapper.start()
    }

}
