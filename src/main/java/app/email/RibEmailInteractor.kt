package app.email

import account.AccountComponent
import androidx.lifecycle.LifecycleRegistry
import app.binder.createBinder
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.email2.EmailInput
import app.email2.EmailRib
import app.email2.LoadingState
import app.email2.ReadyState
import app.email2.ViewModel
import app.model.BaseRib
import app.news.NewsConsumer
import app.provider.ActivityProvider
import bindings.Sources
import emailconfirm.ChangeEmailWish
import emailconfirm.EmailAction
import emailconfirm.EmailActor
import emailconfirm.EmailConfirmState
import emailconfirm.EmailNewsPublisher
import emailconfirm.EmailNotFilledWish
import emailconfirm.EmailReducer
import emailconfirm.EmailSavedNews
import emailconfirm.EmailSkippedNews
import emailconfirm.ErrorNews
import emailconfirm.SendEmailWish
import emailoutput.EmailConfirmed
import emailoutput.EmailSkipped
import errors.reportErrorToNode
import io.reactivex.functions.Consumer
import loading.state.Loading
import loading.state.LoadingFailed
import ru.mirorio.sso.exceptions.EmailAlreadyUsedByAnotherUserException
import ru.mirorio.sso.exceptions.EmailValidationException
import ru.selnotix.sol.R
import store.FeatureStore
import ui.host.ChatEventSource

/**
 * The e-mail step's interactor (kind 1 of the first commit's app.node.FeatureNode): its feature
 * ([EmailActor] over the account's SSO service, folded by [EmailReducer]) starts from the
 * payload's e-mail, takes what is typed and sends it on "next". The view shows the e-mail, the
 * error of a refused address under the field, the loader while sending, and "next" enabled only
 * for a non-empty e-mail without such an error. The parent ([newsConsumer]) is told
 * [EmailConfirmed] once the e-mail is saved, [EmailSkipped] when the user has none; other failures
 * show as the screen's error.
 */
class RibEmailInteractor(
    buildParams: BuildParams,
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val newsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    private val payload = buildParams.payload as EmailPayload

    /** Built in attachLifecycle, before the view binds. */
    lateinit var feature: FeatureStore

    override fun attachLifecycle(nodeLifecycle: LifecycleRegistry) {
        val dependency = accountComponentFactoryProvider.acquire<AccountComponent>(nodeLifecycle).dependency
        val initialState = EmailConfirmState("", null)
        feature = FeatureStore(
            initialState = initialState,
            // The payload's e-mail (one not confirmed yet) fills the empty field.
            bootstrapper = EmailAction(initialState.email.isNotEmpty(), payload.email),
            actor = EmailActor(dependency.ssoService(), dependency.analyticsTracker()),
            reducer = EmailReducer(),
            newsPublisher = EmailNewsPublisher(),
        ).also { addDisposable(it) }
        createBinder(nodeLifecycle).bind(feature.news to Consumer<Any?> { news ->
            when (news) {
                EmailSavedNews -> newsConsumer.accept(EmailConfirmed)
                EmailSkippedNews -> newsConsumer.accept(EmailSkipped)
                is ErrorNews -> reportErrorToNode(news.cause, node.node())
            }
        })
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val emailView = view as EmailRib
        with(createBinder(viewLifecycle)) {
            bind(Sources.using(feature to emailView) { state: EmailConfirmState ->
                val error = emailError(emailView, state)
                ViewModel(
                    email = state.email,
                    error = error,
                    enterButtonIsEnabled = state.email.isNotEmpty() && error.isEmpty(),
                    loaderVisibility = state.emailSentState is Loading,
                )
            })
            bind(Sources.using(emailView to feature) { event: Any ->
                // The chat button opens the support chat, which the sign-up does not run yet.
                when (event) {
                    is EmailInput -> ChangeEmailWish(event.email)
                    ReadyState.INSTANCE -> SendEmailWish
                    LoadingState.INSTANCE -> EmailNotFilledWish
                    else -> null
                }
            })
        }
    }

    /** The error under the field: a refused address, or the server's word on an address taken. */
    private fun emailError(view: EmailRib, state: EmailConfirmState): String {
        val failure = (state.emailSentState as? LoadingFailed)?.cause
        return when (failure) {
            is EmailValidationException -> ActivityProvider.contextOf(view).getString(R.string.email_invalid)
            is EmailAlreadyUsedByAnotherUserException -> failure.message.orEmpty()
            else -> ""
        }
    }
}
