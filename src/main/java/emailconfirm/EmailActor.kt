package emailconfirm

import app.analytics.AnalyticsTracker
import app.analytics3.EmailEvent as EmailStatusEvent
import app.chat.util.disposeHandle
import app.feature.SsoServiceImpl
import errors.addThrowableMapper
import errors.tryMap
import errors2.ApiErrorMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.mirorio.sso.repository.dto.SetEmailRequestDto

/**
 * The e-mail step's actor (the e-mail half of the first commit's [EffectHandler], mode 0): a typed
 * or submitted e-mail is taken as it is; sending saves the state's e-mail at the server and reloads
 * the profile, reporting the request's start ([Subscribed]), then [LoginSuccessEffect] or the
 * failure ([ErrorOccurred], a refused address as EmailValidationException, one of another user as
 * EmailAlreadyUsedByAnotherUserException). An e-mail left empty is reported to analytics.
 */
class EmailActor(
    private val authService: SsoServiceImpl,
    private val analyticsTracker: AnalyticsTracker,
) : (EmailConfirmState, Wish) -> Observable<out EmailEvent> {

    override fun invoke(state: EmailConfirmState, wish: Wish): Observable<out EmailEvent> = when (wish) {
        is EmailNotFilledWish -> {
            analyticsTracker.dispatchEvent(EmailStatusEvent("not_filled", state.email))
            Observable.just(LoginCleared)
        }
        is NoopWish -> Observable.just(LoginNoopEffect)
        is ResetWish -> Observable.just(LoginReset)
        is ChangeEmailWish -> Observable.just(EmailEntered(wish.email))
        is SubmitEmailWish -> Observable.just(EmailEntered(wish.email))
        is SendEmailWish -> {
            // An earlier send still running is stopped first.
            state.emailSentState?.let { disposeHandle(it) }
            val request = authService.ssoRetrofitApi.setEmail(SetEmailRequestDto(state.email))
                .andThen(authService.refreshProfile())
                .onErrorResumeNext { error: Throwable ->
                    Completable.error(error.tryMap {
                        addThrowableMapper(ApiErrorMapper(23))
                        addThrowableMapper(ApiErrorMapper(22))
                    })
                }
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just<EmailEvent>(LoginSuccessEffect))
                .onErrorReturn { error -> ErrorOccurred(error) }
            com.bumptech.glide.b.F(request, WishMapper.subscribeMapper)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
