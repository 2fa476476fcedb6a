package m6

import io.reactivex.Completable
import pushtoken.PushTokenRepository
import ru.mirorio.app.rib.root.repository.dto.PushServiceRequestDto

/**
 * Push token calls made on the push service after login.
 */
object BaseCallback {

    /**
     * Registers [pushToken] for the signed-in account on the push service, naming the device's
     * [deviceOs]; completes once the service has accepted it.
     */
    @JvmStatic
    fun registerToken(repository: PushTokenRepository, pushToken: String, deviceOs: String): Completable =
        repository.api.register(PushServiceRequestDto(deviceToken = pushToken, deviceOs = deviceOs))
}
