/*
 * Declares the fns-service HTTP endpoints as a Retrofit interface, so Retrofit builds each call
 * from the aliased GET, POST, PUT, DELETE, Path and Query annotations. FnsChecksRepository calls
 * these methods and maps each response body into app models. Every path begins with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any path the base URL carries.
 */
package fns

import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import ru.mirorio.domain.cancel_reasons.dto.CancelReasonsResponseDto
import ru.mirorio.dashboard.ribs.repository.dto.ChecksListResponseDto
import ru.mirorio.dashboard.ribs.repository.dto.CreateCheckRequestDto
import ru.mirorio.dashboard.ribs.repository.dto.CreateCheckResponseDto
import ru.mirorio.dashboard.ribs.repository.dto.FnsFeaturesToggleResponseDto
import ru.mirorio.dashboard.ribs.repository.dto.FullCheckResponseDto
import ru.mirorio.dashboard.ribs.repository.dto.NotificationsListResponseDto
import ru.mirorio.dashboard.ribs.repository.dto.OfflineChecksListResponseDto
import ru.mirorio.dashboard.ribs.repository.dto.PutCancelCheckRequestDto
import ru.mirorio.dashboard.ribs.repository.dto.UnreadNotificationsCountResponseDto
import z9.k_2

interface FnsServiceApi {

    /**
     * Each argument is sent as a query parameter. The Kotlin parameter is named incomeSourceType,
     * but the query key is incomeSourceTypes, and the repository passes a comma-separated list in
     * it. Non-null strings are always sent, so an empty continuationToken still appears as an
     * empty value.
     */
    @f_2("/api/fns-service/self-employed/receipts/range")
    fun getChecksRange(
        @t_2("incomeSourceTypes") incomeSourceType: String,
        @t_2("startDate") startDate: String,
        @t_2("endDate") endDate: String,
        @t_2("continuationToken") continuationToken: String
    ): k_2<ChecksListResponseDto>

    @f_2("/api/fns-service/features/front")
    fun getFeaturesToggle(): k_2<FnsFeaturesToggleResponseDto>

    @f_2("/api/fns-service/self-employed/receipts/show")
    fun getFullCheck(
        @t_2("encryptedReceiptLink") encryptedReceiptLink: String
    ): k_2<FullCheckResponseDto>

    /**
     * The cancel request goes in the PUT body, not in query parameters.
     */
    @p_2("/api/fns-service/self-employed/receipts/cancel")
    fun cancelCheck(
        @retrofit2.http.Body cancelCheck: PutCancelCheckRequestDto
    ): z9.a_2

    @f_2("/api/fns-service/self-employed/notifications")
    fun getNotifications(): k_2<NotificationsListResponseDto>

    @f_2("/api/fns-service/receipts/offline/range")
    fun getOfflineChecksRange(): k_2<OfflineChecksListResponseDto>

    @o_2("/api/fns-service/self-employed/permissions/unbind")
    fun unbindPermissions(): z9.a_2

    @f_2("/api/fns-service/receipts/offline/sync")
    fun syncOfflineChecks(): z9.a_2

    /**
     * Retrofit substitutes receiptId into the path and URL-encodes it.
     */
    @retrofit2.http.DELETE("/api/fns-service/receipts/offline/{receiptId}")
    fun deleteOfflineCheck(
        @s_2("receiptId") receiptId: String
    ): z9.a_2

    @f_2("/api/fns-service/self-employed/notifications/count")
    fun getUnreadNotificationsCount(): k_2<UnreadNotificationsCountResponseDto>

    @f_2("/api/fns-service/self-employed/receipts/cancel-reasons")
    fun getCancelReasons(): k_2<CancelReasonsResponseDto>

    @o_2("/api/fns-service/self-employed/receipts/create")
    fun createCheck(
        @retrofit2.http.Body model: CreateCheckRequestDto
    ): k_2<CreateCheckResponseDto>

    /**
     * Although this is a POST, the notification id travels as a query parameter and the request
     * has no body.
     */
    @o_2("/api/fns-service/self-employed/notifications/acknologed")
    fun acknowledgeNotification(
        @t_2("notificationId") idNotification: String
    ): z9.a_2
}
