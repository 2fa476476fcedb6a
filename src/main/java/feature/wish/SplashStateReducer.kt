package feature.wish

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * The splash feature's actor and reducer, numbered as the first commit's shared reducer
 * (cd.StateReducer) numbers them: kind [ACTOR] (21) is the actor, any other kind (22) the reducer.
 */
class SplashStateReducer(private val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        ACTOR -> {
            first as BalanceState
            when (second as BalanceAction) {
                // Refresh is answered at once, with no timer.
                is BalanceRefresh -> Observable.just(BalanceEmpty)
                // The splash is held for 2.5 s; the tick is delivered on the main thread.
                is BalanceLoad -> Observable.timer(SPLASH_MILLIS, TimeUnit.MILLISECONDS)
                    .map(WishMapper.longMapper)
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }
        else -> {
            // Both effects leave the state as it is.
            val state = first as BalanceState
            when (second as BalanceEffect) {
                is BalanceEmpty,
                is BalanceLoaded -> state
            }
        }
    }

    companion object {
        const val ACTOR = 21
        const val REDUCER = 22

        /** How long the splash is shown. */
        const val SPLASH_MILLIS = 2500L
    }
}
