/*
 * Turns a state and a wish into the effects stream returned as k_2, for two screens in one class.
 * The constructor's mode picks the screen: the email confirmation flow or the 2fa password flow.
 * Simple wishes map straight to a single event. Sending the email and submitting the password
 * build request chains from authService. These chains wrap the stage before them in a set order,
 * add error mapping, an io scheduler and tracking, and end with main-thread observation.
 */
package emailconfirm

import app.analytics.AnalyticsTracker
import app.analytics3.EmailStatusEvent
import app.chat.util.disposeHandle
import app.dispatch.MultiFunction
import app.feature.ErrorMapper
import app.feature.SsoServiceImpl
import app.feature.TokenResponseHandler
import app.selfemployed.StateMapper
import app.state3.EditPassword
import app.state3.ErrorState2
import app.state3.EventMapper
import app.state3.PasswordIntent
import app.state3.PasswordScreenState
import app.state3.PasswordTextState
import app.state3.ResultMapper
import app.state3.SubmitPassword
import com.bumptech.glide.b
import com.google.common.collect.q0_2
import zalrorel.MappingFunction
import e.DocTitleResolver
import filedownload.DownloadMapper
import la.b1_2
import la.p0_2
import profile.NewsConsumerAdapter
import ru.mirorio.sso.repository.dto.ExchangeTokenResponseDto
import ru.mirorio.sso.repository.dto.Login2faRequestDto
import ru.mirorio.sso.repository.dto.SetEmailRequestDto
import z9.k_2
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

/** Mode 0 handles the email confirmation wishes, any other mode the 2fa password wishes. */
class EffectHandler(
    private val authService: SsoServiceImpl,
    private val analyticsTracker: AnalyticsTracker,
    private val mode: Int,
) : (Any, Any) -> k_2<*> {
    /**
     * The casts in both branches throw ClassCastException when the state or wish does not match
     * this instance's mode.
     */
    override fun invoke(state: Any, wish: Any): k_2<*> {
        return when (mode) {
            0 -> emailEffect(state as EmailConfirmState, wish as Wish)
            else -> passwordEffect(state as PasswordScreenState, wish as PasswordIntent)
        }
    }

    private fun emailEffect(state: EmailConfirmState, wish: Wish): k_2<*> {
        // The when has no else branch, so it must cover every Wish subtype and a new subtype needs
        // a branch here.
        return when (wish) {
            is EmailNotFilledWish -> {
                // The analytics event is sent with the state's current email before LoginCleared
                // is emitted.
                analyticsTracker.dispatchEvent(EmailStatusEvent("not_filled", state.email))
                Observable.just(LoginCleared)
            }
            is NoopWish -> Observable.just(LoginNoopEffect)
            is ResetWish -> Observable.just(LoginReset)
            is ChangeEmailWish -> Observable.just(EmailEntered(wish.email))
            is SubmitEmailWish -> Observable.just(EmailEntered(wish.email))
            is SendEmailWish -> {
                // A non-null emailSentState from an earlier send is passed to disposeHandle before
                // the new request chain is built.
                state.emailSentState?.let { disposeHandle(it) }

                // The setEmail call is combined with authService.refreshProfile(), then wrapped
                // with ErrorMapper.setEmail and the io scheduler.
                val setEmail = authService.ssoRetrofitApi.setEmail(SetEmailRequestDto(state.email))
                val request = b.C(ha.c_2(setEmail, authService.refreshProfile(), 0), ErrorMapper.setEmail)
                    .d(Schedulers.io())
                val sent = ha.m_2(request, EmailSentSupplier(), null, 0)
                val tracked = b1_2(1, sent, NewsConsumerAdapter(MultiFunction(29, this, state), 10))
                val effects = ha.m_2(tracked, q0_2(), null, 1).e()
                // WishMapper.subscribeMapper is passed here so that a c_2 handle can become a
                // Subscribed event in this stream.
                DocTitleResolver.observeOnMain(b.F(effects, WishMapper.subscribeMapper), "observeOn(...)")
            }
        }
    }

    private fun passwordEffect(state: PasswordScreenState, wish: PasswordIntent): k_2<*> {
        return when (wish) {
            is EditPassword -> Observable.just(PasswordTextState(wish.password))
            is SubmitPassword -> if (wish.password.isEmpty()) {
                // An empty password yields ErrorState2 right away and no login2fa request is made.
                Observable.just(ErrorState2)
            } else {
                val emptyConsumer = ea.g_2.d
                val emptyAction = ea.g_2.c
                val tokens: k_2<ExchangeTokenResponseDto> =
                    authService.ssoRetrofitApi.login2fa(Login2faRequestDto(wish.password))
                // TokenResponseHandler steps 6 to 9 wrap the login2fa response in order, each
                // stage built on the one before, so reordering them changes what reaches the
                // profile stage.
                val saved = la.t_2(
                    tokens,
                    StateMapper(TokenResponseHandler(authService, 6), 23),
                    emptyConsumer,
                    emptyAction,
                )
                val exchanged = saved.g(MappingFunction(TokenResponseHandler(authService, 7), 9), Int.MAX_VALUE)
                val stored = la.t_2(
                    exchanged,
                    StateMapper(TokenResponseHandler(authService, 8), 24),
                    emptyConsumer,
                    emptyAction,
                )
                val profile = stored.g(MappingFunction(TokenResponseHandler(authService, 9), 10), Int.MAX_VALUE)
                // The login2fa error mapper and the io scheduler apply to the whole token chain
                // above.
                val request = b.D(profile, ErrorMapper.login2fa).r(Schedulers.io())
                val tracked = la.t_2(
                    request,
                    NewsConsumerAdapter(ResultMapper(this, 0), 12),
                    emptyConsumer,
                    emptyAction,
                )
                // Tracked results are mapped through EventMapper.toResult first, then passed
                // through the second ResultMapper.
                val mapped = p0_2(tracked, DownloadMapper(EventMapper.toResult, 27), 0)
                val recovered = p0_2(mapped, DownloadMapper(ResultMapper(this, 1), 28), 1)
                DocTitleResolver.observeOnMain(b.F(recovered, EventMapper.toSubscribed), "observeOn(...)")
            }
        }
    }
}
