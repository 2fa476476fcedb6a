package observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.view.EmptyView
import app.waiting.WaitingScreenRib
import app.waiting.WaitingTimerStartLogger
import app.waiting.WaitingTimerStopLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Follows a node's view lifecycle; [kind] names what it does for [view].
 * [WAITING_SCREEN] (the waiting screen's and the dashboard's views): while the waiting screen's view
 * is started, a timer asks its screen every [app.view.Payload.updatingWaitingScreenTimer] seconds to
 * check the profile again (an [EmptyView] to the view's news consumer); the timer stops with the
 * view. The dashboard's view names no period, so nothing runs for it.
 */
class ViewLifecycleObserver(private val view: Any, private val kind: Int) : DefaultLifecycleObserver {

    init {
        require(kind == WAITING_SCREEN) { "No view lifecycle observer of kind $kind" }
    }

    override fun onStart(owner: LifecycleOwner) {
        val waitingScreen = view as? WaitingScreenRib ?: return
        val period = waitingScreen.payload.updatingWaitingScreenTimer
        // A restart replaces the timer, so the recheck never runs twice.
        waitingScreen.presenter?.dispose()
        waitingScreen.presenter = Observable.interval(period, period, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe { WaitingTimerStartLogger(it) }
            .doOnDispose(WaitingTimerStopLogger())
            .subscribe { waitingScreen.newsConsumer.accept(EmptyView.instance) }
    }

    override fun onStop(owner: LifecycleOwner) {
        val waitingScreen = view as? WaitingScreenRib ?: return
        waitingScreen.presenter?.dispose()
        waitingScreen.presenter = null
    }

    companion object {
        /** The waiting screen's profile recheck; app.waitingscreen.WaitingScreenBinder and dashboard.rib.DashboardInteractor pass it. */
        const val WAITING_SCREEN = 5
    }
}
