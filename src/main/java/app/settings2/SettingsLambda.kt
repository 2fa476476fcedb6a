/*
 * Handles socket traffic for the settings screen. Kind 0 receives profile updates, and any other
 * kind receives stream errors and logs them. Both paths return Unit.
 */
package app.settings2

import app.logging.logError
import app.settings.SelfEmployedChangedAction
import settings.SettingsState
import app.socket.ProfileUpdatedEvent
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto

class SettingsLambda(
    val presenter: RibSettingsScreenInteractor,
    val kind: Int,
) : (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val event = p1 as ProfileUpdatedEvent?
                if (event is SelfEmployedProfileUpdatedSocketDto) {
                    val feature = presenter.feature
                    val state = feature.state() as SettingsState
                    val selfEmployed = event.isSelfEmployed
                    val current = state.isSelfEmployed
                    // Example: with state false and event true, SelfEmployedChangedAction is sent.
                    // With both true, nothing is sent, so a repeated update does not trigger the
                    // feature again.
                    if (current != selfEmployed) {
                        presenter.feature.accept(SelfEmployedChangedAction)
                    }
                }
                return Unit
            }
            else -> {
                val error = p1 as Throwable
                logError(presenter, error, "Ошибка получения данных из сокета")
                return Unit
            }
        }
    }
}
