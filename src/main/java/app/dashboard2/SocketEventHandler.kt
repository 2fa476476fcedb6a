/*
 * A single callback type that the dashboard interactor uses for socket messages, socket errors and
 * the count listener. It turns each one into store events or a log entry.
 */
package app.dashboard2

import app.event.CountEvent
import app.event.OpenEvent
import app.event.SelectEvent
import app.event.State as State2
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import app.logging.logError
import app.socket.SocketMessage

/**
 * @property kind 0 — сообщения сокета, 1 — ошибки сокета, иначе — числовое значение для [CountEvent]
 */
internal class SocketEventHandler(
    private val interactor: RootDashboardInteractor,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Kind 0 acts only when the update's shouldReviewPermissions differs from the stored profile.
     * If the stored value is true and the message says false, it sends SelectEvent(false) and then
     * OpenEvent; equal values send nothing. Other socket message types are ignored, but anything
     * that is not a SocketMessage fails the cast.
     */
    override fun invoke(message: Any?) {
        when (kind) {
            0 -> {
                message as SocketMessage
                if (message is SelfEmployedProfileUpdatedSocketDto) {
                    val currentState = interactor.feature.state as State2
                    if (currentState.profile.shouldReviewPermissions != message.shouldReviewPermissions) {
                        interactor.feature.accept(SelectEvent(message.shouldReviewPermissions))
                        interactor.feature.accept(OpenEvent.INSTANCE)
                    }
                }
            }
            1 -> logError(interactor, message as Throwable, "Ошибка получения данных из сокета")
            else -> interactor.feature.accept(CountEvent((message as Number).toInt()))
        }
    }

}
