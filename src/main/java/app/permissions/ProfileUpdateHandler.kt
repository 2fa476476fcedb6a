/*
 * Handles the socket subscription made in RootPermissionsInteractor: index 0 processes each event,
 * and any other index logs a stream error. Events other than the self-employed profile update are
 * ignored. An update sends Forward to the store only when its shouldReviewPermissions differs from
 * the store's current state, so a repeat of the same value sends nothing.
 */
package app.permissions

import app.logging.logError
import app.nav.Forward
import app.socket.SocketMessage
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto

class ProfileUpdateHandler(
    private val interactor: RootPermissionsInteractor,
    private val index: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(index) {
            0 -> {
                val message = p1 as SocketMessage
                if (message is SelfEmployedProfileUpdatedSocketDto) {
                    val screenState = interactor.feature.state
                    if (screenState.shouldReviewPermissions != message.shouldReviewPermissions) {
                        interactor.feature.accept(Forward.instance)
                    }
                }
            }
            else -> {
                val error = p1 as Throwable
                // The error is only logged through the interactor with a fixed message; the
                // handler does not change the store or the backstack.
                interactor.logError(
                    error,
                    "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u044f \u0434\u0430\u043d\u043d\u044b\u0445 \u0438\u0437 \u0441\u043e\u043a\u0435\u0442\u0430"
                )
            }
        }
        return Unit
    }
} // ProfileUpdateHandler
