package app.auth.model

import account.AccountComponent
import androidx.lifecycle.LifecycleRegistry
import app.binder.createBinder
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.BaseRib
import app.news.NewsConsumer
import app.passwordui.AllPermissionsConfiguration
import app.passwordui.BooleanEvent
import app.passwordui.BooleanState
import app.passwordui.InstanceF
import app.passwordui.PasswordConfirmEvent
import app.passwordui.PasswordInputEvent
import app.passwordui.PasswordRibView
import auth.session.BackWish
import auth.session.MainFieldWish
import auth.session.PasswordChangeActor
import auth.session.PasswordChangeNewsPublisher
import auth.session.PasswordChangeReducer
import auth.session.PasswordChangeState
import auth.session.PasswordEditTextState
import auth.session.PasswordInput
import auth.session.PasswordMode
import auth.session.RepeatFieldWish
import auth.session.RepeatPasswordInput
import auth.session.SubmitWish
import bindings.Sources
import errors.reportErrorToNode
import io.reactivex.functions.Consumer
import passwordnews.PasswordCancelled
import passwordnews.PasswordSaveFailed
import passwordnews.PasswordSaved
import passwordoutput.PasswordCancelledOutput
import passwordoutput.PasswordSavedOutput
import store.FeatureStore
import ui.host.ChatEventSource
import ui.password.PasswordStateMapper

/**
 * The password screen's interactor, for a [Payload] (why the password is set, and the reset token
 * or current password that go with it): its feature ([PasswordChangeActor] over the account's SSO
 * service, folded by [PasswordChangeReducer]) takes the password, then its repeat, and sets it at
 * the server. The parent ([newsConsumer]) is told [PasswordSavedOutput] once it is set,
 * [FailedResult] when the server refused it (the error is shown on the screen too) and
 * [PasswordCancelledOutput] when the screen is closed.
 */
class PasswordNode(
    buildParams: BuildParams,
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val newsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    private val payload = buildParams.payload as Payload

    /** Built in attachLifecycle, before the view binds. */
    lateinit var feature: FeatureStore

    override fun attachLifecycle(nodeLifecycle: LifecycleRegistry) {
        val dependency = accountComponentFactoryProvider.acquire<AccountComponent>(nodeLifecycle).dependency
        val initialState = PasswordChangeState(
            mainPasswordEditTextState = PasswordEditTextState(),
            secondaryPasswordEditTextState = PasswordEditTextState(isFocused = false),
            passwordFieldsState = PasswordMode.ENTER,
            progressBarPercent = 0,
            passwordSentState = null,
            resetPasswordToken = payload.resetPasswordToken,
            currentPassword = payload.currentPassword,
            isOldAndNewPasswordTheSame = false,
            strategy = payload.strategy,
        )
        feature = FeatureStore(
            initialState = initialState,
            actor = PasswordChangeActor(dependency.ssoService()),
            reducer = PasswordChangeReducer(),
            newsPublisher = PasswordChangeNewsPublisher(),
        ).also { addDisposable(it) }
        createBinder(nodeLifecycle).bind(feature.news to Consumer<Any?> { news ->
            when (news) {
                PasswordSaved -> newsConsumer.accept(PasswordSavedOutput)
                is PasswordSaveFailed -> {
                    reportErrorToNode(news.cause, node.get())
                    newsConsumer.accept(FailedResult(news.cause))
                }
                PasswordCancelled -> newsConsumer.accept(PasswordCancelledOutput)
            }
        })
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val passwordView = view as PasswordRibView
        val toViewModel = PasswordStateMapper(passwordView.view.context)
        with(createBinder(viewLifecycle)) {
            bind(Sources.using(feature to passwordView) { state: PasswordChangeState -> toViewModel(state) })
            bind(Sources.using(passwordView to feature) { event: AllPermissionsConfiguration -> toWish(event) })
            bind(feature.news to passwordView.bindingCallback)
        }
    }

    /** Back on the repeat returns to the password; back on the password is the parent's. */
    override fun handleBackPress(): Boolean {
        if ((feature.state as PasswordChangeState).passwordFieldsState == PasswordMode.CONFIRM) {
            feature.accept(BackWish)
            return true
        }
        return super.handleBackPress()
    }

    /** The view's events as the feature's wishes; the chat button is the parent's (none here). */
    private fun toWish(event: AllPermissionsConfiguration): Any? = when (event) {
        is PasswordInputEvent -> PasswordInput(event.password)
        is PasswordConfirmEvent -> RepeatPasswordInput(event.password)
        is BooleanEvent -> MainFieldWish(event.value)
        is BooleanState -> RepeatFieldWish(event.value)
        InstanceF.INSTANCE -> SubmitWish
        else -> null
    }
}
