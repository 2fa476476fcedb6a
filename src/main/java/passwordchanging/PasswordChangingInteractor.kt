package passwordchanging

import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.binder.Binders as ChatHelpers
import app.news.NewsConsumer
import app.download.BuildParams
import app.model.BaseRib
import app.relay.ActionsRibNews
import app.observable.ActionsObservable as Observable

/**
 * The password change's interactor: each step's news (the current-password check, the codeword
 * check, the new password) moves [backstack] or ends the change ([FeatureNewsConsumer]). (Its
 * first-commit feature held no state of its own, over the grab-bag app.news.store.NewsFeatureStore;
 * it stays out.)
 */
internal class PasswordChangingInteractor(
    val buildParams: BuildParams,
    val backstack: Backstack,
    ribPasswordVerificationNewsObservable: ActionsRibNews,
    ribVerificationByCodewordNewsObservable: ActionsRibNews,
    ribNewPasswordNewsObservable: ActionsRibNews,
    val changingPasswordNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    val ribPasswordVerificationNewsObservable: Observable = ribPasswordVerificationNewsObservable
    val ribVerificationByCodewordNewsObservable: Observable = ribVerificationByCodewordNewsObservable
    val ribNewPasswordNewsObservable: Observable = ribNewPasswordNewsObservable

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
        val binder = ChatHelpers.createLifecycleState(nodeLifecycle)
        binder.bind(ribPasswordVerificationNewsObservable to passwordVerificationConsumer)
        binder.bind(ribVerificationByCodewordNewsObservable to verificationByCodewordConsumer)
        binder.bind(ribNewPasswordNewsObservable to newPasswordConsumer)
    }

}
