package app.messaging

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import push.PushMessage

/**
 * The app's in-app stream of received pushes: [MessageServiceDelegate] hands each push on, and a
 * screen takes those of one click action (the onboarding "OnboardNotifications", as
 * app.notification.handlers.PredefinedActionHandler names it) on the main thread.
 */
class ActionsHolder {

    private val pushes = PublishRelay.create<PushMessage>()

    fun accept(push: PushMessage) = pushes.accept(push)

    fun filterBy(clickAction: String): Observable<PushMessage> =
        pushes.filter { it.clickAction == clickAction }.observeOn(AndroidSchedulers.mainThread())
}
