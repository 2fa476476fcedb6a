package app.timeout

import actorsupport.ActorCallbacks
import actorsupport.FunctionAdapter
import androidx.activity.result.a_2
import callbacks.ReceiverLambdas
import com.bumptech.glide.b
import consumers.ConsumerAdapter
import functions.FunctionWrapper
import loading.InProgress
import observables.DoOnEachObservable
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyObservable
import app.rx.MappedSingle as MappingObservable
import io.reactivex.internal.operators.observable.ObservableObserveOn as ObserveOnObservable
import ru.mirorio.sso.repository.dto.VerificationByCodewordRequestDto
import io.reactivex.Observable
import rxext.RxExtensions
import rxfunctions.FunctionConstants
import ua.e_2 as AppSchedulers
import singles.ToSingleCompletable
import sso.SsoFunctions
import sso.SsoLambdas
import sso.SsoServiceInternal
import sso.SsoServiceInternalImpl
import ssostorage.SsoPreferences
import strategies.CheckOnlyStrategy
import strategies.TokenExchangeStrategy
import app.tags.Tagged
import java.util.concurrent.TimeUnit

/**
 * Maps each wish to an observable of effects. Network calls subscribe on io, and results are
 * observed on the main thread.
 */
class VerificationByCodewordActor(
    ssoServiceInternal: SsoServiceInternalImpl,
) : (State, VerificationWish) -> Observable<*>, Tagged {
    val ssoService: SsoServiceInternal = ssoServiceInternal
    /**
     * Countdown ticks read time through now(), while the restore check compares against
     * System.currentTimeMillis() directly.
     */
    val now: () -> Long = CurrentTimeMillis

    override val tag: String
        get() = "VerificationByCodewordActor"

    override fun invoke(
        state: State,
        wish: VerificationWish,
    ): Observable<*> =
        when (wish) {
            is RestoreResendTimerWish -> {
                val preferences = (ssoService as SsoServiceInternalImpl).storage as SsoPreferences
                val endTimeMillis = preferences.codewordTimeoutEndMillis
                // Restores only a future end time. For example, an end of 10000 at time 4000
                // leaves 6000 ms and restarts the countdown, while a stored 0 or a past time emits
                // nothing.
                if (endTimeMillis - System.currentTimeMillis() > 0L) {
                    startResendCountdown(endTimeMillis)
                } else {
                    EmptyObservable.INSTANCE
                }
            }

            is SubmitCodewordWish ->
                b.y(CodewordSubmittedEffect(wish.codeword))

            is CodewordNoopWish ->
                b.y(CodewordNoop)

            is ResendTimerDisposedWish ->
                when (state.strategy) {
                    is CheckOnlyStrategy ->
                        if (state.checkCodewordLoadingState is InProgress) {
                            // A check is already in progress, so nothing is emitted and no second
                            // request starts.
                            EmptyObservable.INSTANCE
                        } else {
                            val service = ssoService as SsoServiceInternalImpl
                            val request = VerificationByCodewordRequestDto(state.codeword)
                            val check = b.C(service.api.checkCodeword(request), SsoFunctions.completableErrorMapper)
                                .subscribeOn(AppSchedulers.io)
                            // CodewordTimerTick is passed here. The reducer turns that effect into
                            // ExchangeTokenWish when the check-only strategy has
                            // exchangeTokenAfterCheck set.
                            val checked = ToSingleCompletable(check, null, CodewordTimerTick, 0).toObservable()
                            val withErrors = MappingObservable(checked, FunctionAdapter(CodewordCheckErrorMapper, 7), 1)
                            RxExtensions.observeOnMain(b.F(withErrors, CodewordCheckSubscriptionMapper), "observeOn(...)")
                        }

                    is TokenExchangeStrategy ->
                        verifyCodeword(state)
                }

            is TimeoutWish ->
                startResendCountdown(wish.cause.timeout.remainingMillis + now())

            is ExchangeTokenWish ->
                verifyCodeword(state)
        }

    // Exchanges the codeword for a token unless a check is already in progress.
    fun verifyCodeword(
        state: State,
    ): Observable<*> {
        // This is the same guard as the check branch, so repeated exchange wishes during a request
        // start nothing.
        if (state.checkCodewordLoadingState is InProgress) {
            return EmptyObservable.INSTANCE
        }

        val service = ssoService as SsoServiceInternalImpl
        val request = VerificationByCodewordRequestDto(state.codeword)
        val tokens = service.api.exchangeTokenByCodeword(request)
            .flatMap(FunctionWrapper(SsoLambdas(service, 10), 12), Int.MAX_VALUE)
        val withSideEffect = DoOnEachObservable(
            tokens,
            ConsumerAdapter(SsoLambdas(service, 11), 25),
            FunctionConstants.emptyConsumer,
            FunctionConstants.emptyAction,
        )
        val mapped = MappingObservable(withSideEffect, FunctionWrapper(SsoFunctions.responseMapper, 13), 0)
        val subscribed = b.D(mapped, SsoFunctions.observableErrorMapper).subscribeOn(AppSchedulers.io)
        val results = MappingObservable(subscribed, FunctionAdapter(TokenExchangeResultMapper, 5), 0)
        val withErrors = MappingObservable(results, FunctionAdapter(TokenExchangeErrorMapper, 6), 1)
        return RxExtensions.observeOnMain(b.F(withErrors, TokenExchangeSubscriptionMapper), "observeOn(...)")
    }

    // Stores the end time and emits once per second until it is reached.
    fun startResendCountdown(
        endTimeMillis: Long,
    ): ObserveOnObservable<*> {
        val preferences = (ssoService as SsoServiceInternalImpl).storage as SsoPreferences
        // Persisting the end time lets RestoreResendTimerWish resume the countdown later. Callers
        // pass an absolute time: TimeoutWish adds remainingMillis to now(), so 30000 ms left at
        // 1000 gives 31000.
        preferences.codewordTimeoutEndMillis = endTimeMillis

        // The first tick comes one second after start, so the first remaining count is read then.
        val ticks = Observable.interval(1L, 1L, TimeUnit.SECONDS, AppSchedulers.computation)
        val remainingSeconds: Observable<*> =
            MappingObservable(ticks, FunctionAdapter(TimeoutSecondsMapper(endTimeMillis, this, 0), 3), 0)
        // Emission stops after the first tick with zero or fewer seconds left.
        val untilExpired = remainingSeconds.takeUntil(a_2(PredicatePassFunction.TIMEOUT_EXPIRED, 1))
        val tickEffects = MappingObservable(untilExpired, FunctionAdapter(ActorCallbacks(this, 2), 4), 0)

        // Mapper variant 1 logs the start and emits ResendTimerStartedEffect with the subscription
        // and the end time.
        return RxExtensions.observeOnMain(
            b.E(b.F(tickEffects, TimeoutSecondsMapper(endTimeMillis, this, 1)), ReceiverLambdas(this, 23)),
            "observeOn(...)",
        )
    }
}
