/*
 * Retrofit interface for the push service gateway: register posts a device request and completes
 * with no body, while unregister posts a delete request and emits one response DTO, sent once
 * subscribed.
 */
package pushtoken

import retrofit2.http.Body
import retrofit2.http.POST
import ru.mirorio.app.rib.root.repository.dto.DeletePushServiceTokenRequestDto
import ru.mirorio.app.rib.root.repository.dto.DeletePushServiceTokenResponseDto
import ru.mirorio.app.rib.root.repository.dto.PushServiceRequestDto
import io.reactivex.Completable as a_2
import io.reactivex.Single as k_2

interface PushServiceApi {
    @POST("/api/gateway-push-service/device/register")
    fun register(@Body request: PushServiceRequestDto): a_2

    @POST("/api/gateway-push-service/device/unregister")
    fun unregister(@Body request: DeletePushServiceTokenRequestDto): k_2<DeletePushServiceTokenResponseDto>
}
