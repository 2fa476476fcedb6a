/*
 * Turns socket traffic into feature input for ProfileInteractor; onCreate builds one instance per
 * mode for the observer's callbacks.
 */
package profile

import app.logging.ContextUtils as ErrorLogger
import profile2.State as ProfileState
import profile2.SetReviewAction as ProfileStateChanged
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import app.socket.SocketMessage

// Mode 0 handles incoming socket messages; any other mode logs errors of the socket stream.
class SocketUpdateHandler(
    private val interactor: ProfileInteractor,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                data as SocketMessage
                // Dispatches only on a real change: with state true, a message carrying false
                // sends SetReviewAction(false), while a message carrying true does nothing.
                if (data is SelfEmployedProfileUpdatedSocketDto && (interactor.feature.state as ProfileState).shouldReviewPermissions != data.shouldReviewPermissions) {
                    interactor.feature.accept(ProfileStateChanged(data.shouldReviewPermissions))
                }
            }
            else -> {
                // A value that is not a Throwable throws ClassCastException here.
                val throwable = data as Throwable
                ErrorLogger.logError(
                    interactor,
                    throwable,
                    "Ошибка получения данных из сокета"
                )
            }
        }
    }
}
