package auth.session

import app.auth.model.FlagPayload
import app.chat.util.disposeHandle
import app.feature.SsoServiceImpl
import com.bumptech.glide.b
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The password screen's actor (the password half of the first commit's [PasswordStateReducer],
 * whose steps half is steps.state.StepsActor): the fields' texts and focus pass on as effects; a
 * submit first asks for the repeat, then checks that it equals the password and sends it. A
 * password set during sign-in or after a reset ([FlagPayload]) goes to SSO's set-password call,
 * a change from the settings to the change call; either renews the session's tokens. The request
 * is reported first by its subscription (so the state can cancel it), then by [PasswordChanged]
 * or by the [ErrorResult] it failed with.
 */
class PasswordChangeActor(
    private val ssoService: SsoServiceImpl,
) : (PasswordChangeState, Wish) -> Observable<out RalreZaConfiguration> {

    override fun invoke(state: PasswordChangeState, wish: Wish): Observable<out RalreZaConfiguration> =
        when (wish) {
            NoActionWish -> Observable.empty()
            is PasswordInput -> Observable.just(PasswordSubmitted(wish.password))
            is RepeatPasswordInput -> Observable.just(PasswordChangeWish(wish.password))
            ResetFieldsWish -> Observable.just(FieldsReset)
            SubmitWish -> submit(state)
            BackWish -> Observable.just(BackRequested)
            is MainFieldWish -> Observable.just(MainFieldUpdated(wish.value))
            is RepeatFieldWish -> Observable.just(RepeatFieldUpdated(wish.value))
            CloseWish -> Observable.just(CloseRequested)
        }

    private fun submit(state: PasswordChangeState): Observable<out RalreZaConfiguration> {
        // Any earlier request is stopped before this submission is evaluated.
        state.passwordSentState?.let { disposeHandle(it) }
        val password = state.mainPasswordEditTextState.value
        // Reusing the current password is refused before the fields are compared.
        if (password == state.currentPassword) return Observable.just(SamePasswordDetected)
        return when (state.passwordFieldsState) {
            PasswordMode.ENTER -> Observable.just(ShowRepeatField)
            PasswordMode.CONFIRM ->
                if (password != state.secondaryPasswordEditTextState.value) Observable.just(PasswordsMismatch)
                else send(state, password)
        }
    }

    private fun send(state: PasswordChangeState, password: String): Observable<RalreZaConfiguration> {
        val request: Observable<RalreZaConfiguration> =
            if (state.strategy is FlagPayload) {
                ssoService.setPassword(password, state.resetPasswordToken, state.currentPassword)
                    .map<RalreZaConfiguration> { PasswordChanged }
            } else {
                ssoService.changePassword(state.currentPassword, password)
                    .toSingleDefault<RalreZaConfiguration>(PasswordChanged)
                    .toObservable()
            }
        return b.F(
            request.subscribeOn(Schedulers.io()).onErrorReturn { ErrorResult(it) }
        ) { DisposableResult(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
