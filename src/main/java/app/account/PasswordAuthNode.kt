package app.account

import account.AccountComponent
import android.content.Context
import androidx.lifecycle.LifecycleRegistry
import app.binder.createBinder
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.feature2.Password
import app.feature2.PasswordEnterView
import app.feature2.PasswordState
import app.feature2.PasswordText
import app.feature2.ViewModel
import app.model.BaseRib
import app.model2.PasswordCancelled
import app.news.NewsConsumer
import bindings.Sources
import io.reactivex.Observable
import ru.selnotix.sol.R
import store.FeatureStore
import ui.host.ChatEventSource
import java.util.concurrent.TimeUnit

/**
 * The password sign-in's interactor (kind 3 of the first commit's shared FeatureNode): a returning
 * user whose account has a password enters it; its feature ([PasswordAuthActor] over the account's
 * SSO service, folded by [PasswordAuthReducer]) signs in with it, counts the wrong ones and keeps
 * the server's block with its timer. The parent ([newsConsumer]) is told what
 * [PasswordAuthNewsPublisher] publishes, and [PasswordCancelled] on back; "forgot password"
 * ([onForgotPassword]) is the view's, which calls it.
 */
class PasswordAuthNode(
    buildParams: BuildParams,
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val newsConsumer: NewsConsumer,
    val onForgotPassword: (Any?) -> Unit,
) : BaseRib(buildParams) {

    /** Built in attachLifecycle, before the view binds. */
    lateinit var feature: FeatureStore

    override fun attachLifecycle(nodeLifecycle: LifecycleRegistry) {
        val ssoService = accountComponentFactoryProvider.acquire<AccountComponent>(nodeLifecycle).dependency.ssoService()
        feature = FeatureStore(
            initialState = PasswordAuthState(),
            bootstrapper = { Observable.just(ResumeBlock) },
            actor = PasswordAuthActor(ssoService, ssoService.accountSharedPreferences),
            reducer = PasswordAuthReducer(),
            newsPublisher = PasswordAuthNewsPublisher(),
        ).also { addDisposable(it) }
        createBinder(nodeLifecycle).bind(feature.news to newsConsumer)
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val passwordView = view as PasswordEnterView
        val context = passwordView.getBinding().root.context
        with(createBinder(viewLifecycle)) {
            bind(Sources.using(feature to passwordView) { state: PasswordAuthState -> viewModelOf(state, context) })
            bind(Sources.using(passwordView to feature) { event: PasswordState -> wishOf(event) })
        }
    }

    /** Back leaves the sign-in: the parent decides where to. */
    override fun handleBackPress(): Boolean {
        newsConsumer.accept(PasswordCancelled)
        return true
    }

    private fun wishOf(event: PasswordState): PasswordAuthWish = when (event) {
        is PasswordText -> TypePassword(event.passwordText)
        is Password -> SubmitPassword(event.password)
    }

    /**
     * The button needs a password and no mark on it, and no block; while blocked the field says
     * how long is left, after a wrong password how many attempts are left.
     */
    private fun viewModelOf(state: PasswordAuthState, context: Context): ViewModel {
        val blocked = state.blockedForMillis > 0
        val error = when {
            blocked -> context.getString(R.string.password_validation_description_error_with_timer) + " " + timerOf(state.blockedForMillis)
            state.passwordState == PasswordFieldState.EMPTY -> context.getString(R.string.password_is_empty_error)
            state.passwordState == PasswordFieldState.INCORRECT -> {
                val left = maxOf(0, PasswordAuthNewsPublisher.MAX_ATTEMPTS - state.authByPasswordAttemptCounter)
                context.resources.getQuantityString(R.plurals.auth_by_password_attempts, left, left)
            }
            else -> ""
        }
        return ViewModel(
            enterButtonIsEnabled = state.passwordText.isNotEmpty() && state.passwordState == PasswordFieldState.CORRECT && !blocked && !state.isLoading,
            isLoading = state.isLoading,
            passwordError = error,
        )
    }

    /** m:ss, rounded up to the whole second. */
    private fun timerOf(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis + 999)
        return String.format("%d:%02d", seconds / 60, seconds % 60)
    }
}
