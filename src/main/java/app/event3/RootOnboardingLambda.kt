/*
 * Callback for loadInitialScreen, switched by an integer code. Code 0 emits Seek and then the
 * screen resolveScreen picks for a profile; any other code logs the Throwable and returns
 * LoadFailedEffect.
 */
package app.event3

import app.logging.logError
import app.user.UserProfile
import app.event3.Seek as ScreenLoading
import app.event3.LoadFailedEffect as ProfileUpdatedEffect2
import io.reactivex.Observable

class RootOnboardingLambda
(
        val actor: RootOnboardingActor,
        val dummy: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (dummy) {
            0 -> {
                val loadConfig = p1 as UserProfile
                z9.k_2.concat(Observable.just(ScreenLoading()), actor.resolveScreen(loadConfig))
            }

            else -> {
                val throwable = p1 as Throwable

                actor.logError(throwable, "Ошибка загрузки профиля")

                ProfileUpdatedEffect2(throwable)
            }
        }
    }
}
