/*
 * Turns each incoming action plus the current CodeInputState into a stream of effects for the
 * store to reduce. Simple actions map to one effect. Confirm and code-entry actions branch on the
 * state's strategy, PhoneBased or PhoneConfirmation, run repository calls on the io scheduler and
 * deliver results on the Android main thread. Countdowns use Observable.interval measured against
 * the injected now clock, and their Disposables reach the reducer inside start effects so it can
 * cancel them later.
 */
package app.action

import app.analytics.AnalyticsTracker
import zalrorel.DocumentsRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.selfemployed.ProfileRepository
import registration.confirmbysms.DocumentSigning as PhoneBased
import registration.confirmbysms.PhoneConfirmation
import app.action.ParcelableAction as Action
import loading.state.LoadingResult as RequestState
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import app.action.DelayAction as ResendTimerTickEffect
import app.action.TimestampAction as BlockTimerTickEffect
import app.action.TimerStarted as BlockTimerStartedEffect
import app.action.CodeExpired as CodeExpiredEffect
import app.action.ErrorResult as ErrorOccurredEffect
import app.action.PayloadAction as ConfirmSucceededEffect

/**
 * now is the only time source for the countdowns and the tracker timestamp; it defaults to
 * System.currentTimeMillis().
 */
internal class ConfirmBySmsActor(
    val registrationRepository: ProfileRepository,
    val zalroRelServiceRepository: DocumentsRepository,
    val tracker: AnalyticsTracker,
    val now: () -> Long = { System.currentTimeMillis() }
) : (CodeInputState, Action) -> Observable<BaseAction> {

    override fun invoke(state: CodeInputState, action: Action): Observable<BaseAction> {
        // Any action not matched below falls to else and yields no effect.
        return when (action) {
            is ResendTimeout -> startTimer(action.delayMillis, state)
            is InvalidCodeAction -> Observable.just(RefreshAction.INSTANCE)
            is SmsCodeEntered -> Observable.just(TextMessage(action.smsCode))
            is ConfirmAction -> {
                // Both branches turn the request into Loading, then LoadingSuccess or
                // LoadingFailed. onErrorReturn turns an error into LoadingFailed instead of ending
                // the stream. onResendStateChanged then drops Loading, maps success to
                // RefreshAction and maps failure to ErrorResult.
                when (val strategy = state.strategy) {
                    is PhoneBased -> zalroRelServiceRepository
                        .load(strategy.documentId)
                        .subscribeOn(Schedulers.io())
                        .map<RequestState> { LoadingSuccess(it) }
                        .startWithDisposable { Loading(it) }
                        .onErrorReturn { error -> LoadingFailed(error) }
                        .flatMap { onResendStateChanged(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                    is PhoneConfirmation -> registrationRepository
                        .refresh(strategy.phone)
                        .subscribeOn(Schedulers.io())
                        .map<RequestState> { LoadingSuccess(it) }
                        .startWithDisposable { Loading(it) }
                        .onErrorReturn { error -> LoadingFailed(error) }
                        .flatMap { onResendStateChanged(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                }
            }
            is SmsCodeEntry -> {
                when (val strategy = state.strategy) {
                    is PhoneBased -> {
                        val documentId = strategy.documentId
                        // Joins documentId, documentHash and userId twice with no separators;
                        // documentId 7, hash ab and userId 3 give "7ab33".
                        val dataForSign = (state.strategy as PhoneBased).let { "${it.documentId}${it.documentHash}${it.userId}${it.userId}" }
                        // signDocument yields no value, so toSingleDefault emits a PayloadAction
                        // with a null payload on success. Errors become FailureEffect.
                        // SmsCodeSubmittedEffect comes first, carrying the Disposable.
                        zalroRelServiceRepository.signDocument(documentId, dataForSign, action.smsCode)
                            .subscribeOn(Schedulers.io())
                            .toSingleDefault<BaseAction>(ConfirmSucceededEffect(null))
                            .toObservable()
                            .onErrorResumeNext { error: Throwable -> onConfirmError(error) }
                            .startWithDisposable { SmsCodeSubmittedEffect(action.smsCode, it) }
                            .observeOn(AndroidSchedulers.mainThread())
                    }
                    is PhoneConfirmation -> {
                        // doOnNext reports the verified user id to the tracker, stamped with
                        // now(), before the success effect is emitted.
                        registrationRepository
                            .verifyCode(strategy.confirmToken, action.smsCode)
                            .subscribeOn(Schedulers.io())
                            .doOnNext { tracker.updateUserId(now(), it.id) }
                            .map<BaseAction> { ConfirmSucceededEffect(it) }
                            .onErrorResumeNext { error: Throwable -> onConfirmError(error) }
                            .startWithDisposable { SmsCodeSubmittedEffect(action.smsCode, it) }
                            .observeOn(AndroidSchedulers.mainThread())
                    }
                }
            }
            is CodeExpiredFailure -> Observable.just(CodeExpiredEffect(action.exception))
            is ThrowableFailure -> Observable.just(CauseResult(action.cause))
            else -> Observable.empty()
        }
    }

    // The post-processor later maps this cause to a follow-up action.
    private fun onConfirmError(error: Throwable): Observable<BaseAction> =
        Observable.just(FailureEffect(error))

    private fun onResendStateChanged(requestState: RequestState): Observable<BaseAction> =
        when (requestState) {
            is Loading -> Observable.empty()
            is LoadingSuccess -> Observable.just(RefreshAction.INSTANCE)
            is LoadingFailed -> Observable.just(ErrorOccurredEffect(requestState.cause))
        }

    // A stored resend endTime in the future resumes that countdown. An endTime of 0 starts a new
    // one; with now 10000 and delay 60000 it ends at 70000. A past, non-zero endTime starts
    // nothing. The block countdown only resumes if still in the future.
    private fun startTimer(delayMillis: Long, state: CodeInputState): Observable<BaseAction> {
        return Observable.merge(
            when {
                state.resendCodeTimeoutState.endTime > now() -> startResendTimer(state.resendCodeTimeoutState.endTime)
                state.resendCodeTimeoutState.endTime == 0L -> startResendTimer(now() + delayMillis)
                else -> Observable.empty()
            },
            when {
                state.blockedCodeInputTimeoutState.endTime > now() -> startExpiryTimer(state.blockedCodeInputTimeoutState.endTime)
                else -> Observable.empty()
            }
        )
    }

    // First emits TimerStartedEffect with the remaining ms and endTime. After each one-second tick
    // it emits DelayAction with the remaining ms while they stay positive, then ResetAction. For
    // endTime = now + 2500 the ticks give 1500 and 500, then -500 stops the stream.
    fun startResendTimer(endTime: Long): Observable<BaseAction> {
        return Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.computation())
            .map { endTime - now() }
            .takeWhile { it > 0 }
            .map<BaseAction> { ResendTimerTickEffect(it) }
            .startWithDisposable { TimerStartedEffect(it, endTime - now(), endTime) }
            .endWith { ResetAction.INSTANCE }
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Same countdown as startResendTimer, but emits TimerStarted, then TimestampAction ticks, and
    // ends with NoopAction.
    fun startExpiryTimer(endTime: Long): Observable<BaseAction> {
        return Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.computation())
            .map { endTime - now() }
            .takeWhile { it > 0 }
            .map<BaseAction> { BlockTimerTickEffect(it) }
            .startWithDisposable { BlockTimerStartedEffect(it, endTime - now(), endTime) }
            .endWith { NoopAction.INSTANCE }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
