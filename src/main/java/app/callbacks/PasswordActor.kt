/*
 * Maps each password wish to an Rx stream of events: edits and resets yield one event, a check
 * calls the SSO service, and a block counts down. retryAfter saves the block's end time, which
 * RetryWish reads back to resume a remaining block.
 */
package app.callbacks

import app.feature.FeatureImpl
import app.feature.SsoServiceImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PasswordActor(
    ssoServiceInternal: SsoServiceImpl,
    now: () -> Any = NowOrEmptySupplier.Now,
) : (State, PasswordWish) -> Observable<*> {

    val ssoServiceInternal: FeatureImpl = ssoServiceInternal

    /**
     * Must return a Long, because every reading casts it.
     */
    val now: () -> Any = now

    override fun invoke(
        state: State,
        wish: PasswordWish,
    ): Observable<*> = when (wish) {
        is PasswordTextChangedWish ->
            Observable.just(PasswordTextEvent(passwordText = wish.passwordText))

        is ZeroState -> Observable.just(HiddenState.INSTANCE)

        is IdleWish -> Observable.just(IdleState.INSTANCE)

        is CheckPasswordWish -> {
            val password = wish.password
            // A failed check arrives as one CheckFailedEvent rather than as onError.
            val checked = (ssoServiceInternal as SsoServiceImpl).checkPassword(password)
                .flatMap({ Observable.just<LoadingLayoutConfiguration>(CurrentPasswordEvent(password)) }, Int.MAX_VALUE)
                .onErrorResumeNext { throwable: Throwable -> Observable.just<LoadingLayoutConfiguration>(CheckFailedEvent(throwable)) }
            com.bumptech.glide.b.F(checked, ResultMapper.Wrap)
                .observeOn(AndroidSchedulers.mainThread())
        }

        is RetryWish -> {
            val waitUntil = (ssoServiceInternal as SsoServiceImpl).accountSharedPreferences.authByPasswordBlockTimestamp
            // Example: a stored end of 10000 with now at 7000 leaves 3000, so the countdown
            // resumes; 0 or less emits KeyState.
            val passwordBlockTime = waitUntil - (now() as Long)
            if (passwordBlockTime > 0) retryAfter(passwordBlockTime, IllegalStateException())
            else Observable.just(KeyState.INSTANCE)
        }

        is BlockPasswordWish -> retryAfter(wish.millis, wish.error)

        else -> throw IllegalArgumentException("Unknown wish: $wish")
    }

    /**
     * Stores the end of the password block and counts the remaining time down once a second.
     */
    fun retryAfter(
        time: Long,
        initial: Exception,
    ): Observable<*> {

        // Example: time 3000 with now at 7000 gives an end of 11000; the extra second makes the
        // first tick, one second in, show about 3000 left.
        val timeOut = time + TimeUnit.SECONDS.toMillis(1)
        val waitMillis = (now() as Long) + timeOut
        (ssoServiceInternal as SsoServiceImpl).accountSharedPreferences.authByPasswordBlockTimestamp = waitMillis

        // Remaining values run about 3000, 2000, 1000, 0; takeUntil emits the first value at or
        // below zero and then completes.
        val countdown = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.computation())
            .map { waitMillis - (now() as Long) }
            .takeUntil { ResultMapper.IsExpired(it) as Boolean }
            .map { TimeoutEvent(timeoutMillis = it, throwable = initial) }

        return com.bumptech.glide.b.E(
            com.bumptech.glide.b.F(countdown) { RetryAfterTimeoutEvent(waitMillis, initial) },
            NowOrEmptySupplier.Empty,
        ).observeOn(AndroidSchedulers.mainThread())
    }
}
