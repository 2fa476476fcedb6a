/*
 * Turns each verification wish into an Rx stream of codeword effects. These streams restore or
 * start the resend countdown, echo a submitted codeword, check the codeword, or exchange it for a
 * token. Network calls subscribe on the io scheduler, countdown ticks run on the computation
 * scheduler, and every non-trivial stream passes through RxExtensions.observeOnMain. The countdown
 * end time is persisted in the account preferences, so RestoreResendTimerWish can resume a
 * countdown that is still running. VerificationReducer produces TimeoutWish and ExchangeTokenWish
 * from the emitted effects.
 */
package app.timeout

import actorsupport.FunctionAdapter
import androidx.activity.result.a_2
import app.feature.ErrorMapper
import com.bumptech.glide.b
import filedownload.ConsumerAdapter
import filedownload.FunctionWrapper
import io.reactivex.internal.functions.Functions
import loading.state.Loading as InProgress
import observables.DoOnEachObservable
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyObservable
import app.rx.MappedSingle as MappingObservable
import io.reactivex.internal.operators.observable.ObservableObserveOn as ObserveOnObservable
import ru.mirorio.sso.repository.dto.VerificationByCodewordRequestDto
import io.reactivex.Observable
import threading.MainThreadObservables as RxExtensions
import ha.m_2 as ToSingleCompletable
import app.feature.SsoServiceImpl as SsoServiceInternal
import app.feature.SsoServiceImpl as SsoServiceInternalImpl
import app.feature.TokenResponseHandler as SsoLambdas
import authstore.AuthTokenStore as SsoPreferences
import app.profile.ProfileWithFlag as CheckOnlyStrategy
import app.profile.ProfileHolder as TokenExchangeStrategy
import app.timeout.FailureFactory as CodewordCheckErrorMapper
import app.timeout.DisposableStateFactory as CodewordCheckSubscriptionMapper
import app.timeout.NameFactory as TokenExchangeResultMapper
import app.timeout.ErrorStateFactory as TokenExchangeErrorMapper
import app.timeout.DisposableStateFactory as TokenExchangeSubscriptionMapper
import app.tags.Tagged
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

class VerificationByCodewordActor(
    ssoServiceInternal: SsoServiceInternalImpl,
) : (State, VerificationWish) -> Observable<*>, Tagged {
    /**
     * Both import aliases name SsoServiceImpl, so the casts to SsoServiceInternalImpl below cannot
     * fail.
     */
    val ssoService: SsoServiceInternal = ssoServiceInternal
    /**
     * TimeoutWish handling reads this clock to compute an end time, and TimeoutSecondsMapper reads
     * it to compute the remaining seconds.
     */
    val now: () -> Long = CurrentTimeMillis

    override fun getTag(): String = "VerificationByCodewordActor"

    override fun invoke(
        state: State,
        wish: VerificationWish,
    ): Observable<*> =
        when (wish) {
            is RestoreResendTimerWish -> {
                // Only end times still in the future restart the countdown. For example, a stored
                // value 60_000 ms ahead starts a countdown, while a stored value already past
                // completes without emitting.
                val preferences = (ssoService as SsoServiceInternalImpl).accountSharedPreferences as SsoPreferences
                val endTimeMillis = preferences.codewordTimeoutEndMillis
                if (endTimeMillis - System.currentTimeMillis() > 0L) {
                    // startResendCountdown writes the same end time back to the preferences before
                    // ticking.
                    startResendCountdown(endTimeMillis)
                } else {
                    EmptyObservable.INSTANCE
                }
            }

            is SubmitCodewordWish ->
                Observable.just(CodewordSubmittedEffect(wish.codeword))

            is CodewordNoopWish ->
                Observable.just(CodewordNoop)

            is ResendTimerDisposedWish ->
                when (state.strategy) {
                    is CheckOnlyStrategy ->
                        if (state.checkCodewordLoadingState is InProgress) {
                            // While a check is InProgress, the stream completes without effects,
                            // so repeated timer-disposed wishes issue no second request.
                            EmptyObservable.INSTANCE
                        } else {
                            val service = ssoService as SsoServiceInternalImpl
                            // The request is built from the codeword held in the state, not from
                            // the wish.
                            val request = VerificationByCodewordRequestDto(state.codeword)
                            val check = b.C(service.ssoRetrofitApi.checkCodeword(request), ErrorMapper.mapper2)
                                .subscribeOn(Schedulers.io())
                            // CodewordTimerTick is supplied here. For an enabled
                            // CheckOnlyStrategy, VerificationReducer turns a CodewordTimerTick
                            // effect into an ExchangeTokenWish.
                            val checked = ToSingleCompletable(check, null, CodewordTimerTick, 0).toObservable()
                            // Errors of the check are mapped by FailureFactory, and the
                            // subscription is mapped by DisposableStateFactory on the next line.
                            val withErrors = MappingObservable(checked, FunctionAdapter(CodewordCheckErrorMapper, 7), 1)
                            RxExtensions.observeOnMain(b.F(withErrors, CodewordCheckSubscriptionMapper), "observeOn(...)")
                        }

                    is TokenExchangeStrategy ->
                        verifyCodeword(state)

                    else -> throw IllegalStateException("No codeword strategy ${state.strategy::class.java.name}")
                }

            is TimeoutWish ->
                startResendCountdown(wish.cause.data.timeoutMs + now())

            is ExchangeTokenWish ->
                verifyCodeword(state)
        }

    // Exchanges the codeword for a token unless a check is already in progress.
    fun verifyCodeword(
        state: State,
    ): Observable<*> {
        // Both ExchangeTokenWish and a timer-disposed wish under TokenExchangeStrategy pass
        // through this InProgress guard.
        if (state.checkCodewordLoadingState is InProgress) {
            return EmptyObservable.INSTANCE
        }

        val service = ssoService as SsoServiceInternalImpl
        val request = VerificationByCodewordRequestDto(state.codeword)
        val tokens = service.ssoRetrofitApi.resetPasswordByCodeword(request)
            .flatMap(FunctionWrapper(SsoLambdas(service, 10), 12), Int.MAX_VALUE)
        // Only the first callback does work, and the other two are library no-ops.
        val withSideEffect = DoOnEachObservable(
            tokens,
            ConsumerAdapter(SsoLambdas(service, 11), 25),
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
        )
        val mapped = MappingObservable(withSideEffect, FunctionAdapter(ErrorMapper.mapper10, 13), 0)
        // subscribeOn affects the upstream subscription wherever it sits in the chain, so the
        // resetPasswordByCodeword call runs on the io scheduler.
        val subscribed = b.D(mapped, ErrorMapper.mapper12).subscribeOn(Schedulers.io())
        val results = MappingObservable(subscribed, FunctionAdapter(TokenExchangeResultMapper, 5), 0)
        // Results are mapped by NameFactory and errors by ErrorStateFactory before
        // DisposableStateFactory handles the subscription.
        val withErrors = MappingObservable(results, FunctionAdapter(TokenExchangeErrorMapper, 6), 1)
        return RxExtensions.observeOnMain(b.F(withErrors, TokenExchangeSubscriptionMapper), "observeOn(...)")
    }

    // Stores the end time and emits once per second until it is reached.
    fun startResendCountdown(
        endTimeMillis: Long,
    ): Observable<*> {
        val preferences = (ssoService as SsoServiceInternalImpl).accountSharedPreferences as SsoPreferences
        // The end time is absolute. For a TimeoutWish it is timeoutMs + now(), so 30_000 ms at a
        // clock of 1_000_000 gives 1_030_000.
        preferences.codewordTimeoutEndMillis = endTimeMillis

        // Both the initial delay and the period are one second, so the first remaining-seconds
        // value is computed one second after subscription.
        val ticks = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
        val remainingSeconds: Observable<*> =
            MappingObservable(ticks, FunctionAdapter(TimeoutSecondsMapper(endTimeMillis, this, 0), 3), 0)
        // PredicatePassFunction.TIMEOUT_EXPIRED is true once the remaining seconds reach 0 or
        // below. For example, an end time 2_500 ms ahead yields 1 at the first tick and 0 at the
        // second, which ends the ticks.
        val untilExpired = remainingSeconds.takeUntil(a_2(PredicatePassFunction.TIMEOUT_EXPIRED, 1))
        // Each remaining-seconds value becomes a ResendTimerTickEffect.
        val tickEffects = MappingObservable(untilExpired, FunctionAdapter({ seconds: Long -> ResendTimerTickEffect(seconds) }, 4), 0)

        return RxExtensions.observeOnMain(
            b.E(b.F(tickEffects, TimeoutSecondsMapper(endTimeMillis, this, 1)), { CodewordTimerStop }),
            "observeOn(...)",
        )
    }
}
