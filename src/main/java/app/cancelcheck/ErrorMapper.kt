/*
 * Logs an actor stream's error under the owner's tag, then turns it into an effect. Kind 0, used
 * for the cancel request, gives AnnulmentCheckFailed. Any other kind, used for loading reasons,
 * gives ErrorState.
 */
package app.cancelcheck

import app.logging.logError

class ErrorMapper (
    private val owner: RootCheckActor,
    private val kind: Int
) : (Throwable) -> CancelCheckEffect {
    override fun invoke(p1: Throwable): CancelCheckEffect {
        return mapError(p1)
    }

    fun mapError(
        throwable: Throwable
    ): CancelCheckEffect {
        return when (kind) {
            0 -> {
                logError(owner, throwable, "Ошибка аннулирования чека")
                AnnulmentCheckFailed(throwable)
            }
            else -> {
                logError(owner, throwable, "Ошибка загрузки причин аннулирования")
                ErrorState()
            }
        }
    }
}
