package fns

import app.mapping2.ChecksListMapper
import app.mapping2.CreateCheckMapper
import app.mapping2.FnsFeaturesToggleMapper
import app.mapping2.FullCheckMapper
import app.mapping2.NotificationsListMapper
import app.mapping2.OfflineChecksListMapper
import app.flags2.ChecksPage
import app.flags2.EncryptedLink
import app.flags2.FullCheckModel
import app.flags2.NotificationList
import app.flags2.ReceiptSummary
import app.flags2.ServiceItem
import app.flags2.Toggles
import app.parcel4.CancelReasons
import app.reasons.CancelReasonsMapper
import app.repository.NotificationsRepository
import checks.CheckApi
import io.reactivex.Completable
import io.reactivex.Observable
import ru.mirorio.dashboard.ribs.repository.dto.CreateCheckRequestDto
import ru.mirorio.dashboard.ribs.repository.dto.ServiceCheckRequestDto
import ru.mirorio.domain.cancel_reasons.dto.CancelReasonsResponseDto

/**
 * Backs CheckApi with the FNS service interface. Each mapper is created once per repository and
 * reused for every response of its kind.
 */
class FnsChecksRepository(
    private val fnsServiceRetrofitApi: FnsServiceApi
) : CheckApi, NotificationsRepository {

    private val checksMapper = ChecksListMapper()
    private val offlineChecksMapper = OfflineChecksListMapper()
    private val createCheckMapper = CreateCheckMapper()
    private val cancelReasonsMapper = CancelReasonsMapper(18)
    private val fullCheckMapper = FullCheckMapper()
    private val fnsFeaturesToggleResponseMapper = FnsFeaturesToggleMapper()
    private val notificationsListResponseMapper = NotificationsListMapper()

    /** The FNS service interface itself, for the calls this repository does not wrap. */
    val api: FnsServiceApi
        get() = fnsServiceRetrofitApi

    /**
     * Maps the cancel-reasons response to the reasons a receipt may be cancelled for, in the
     * CancelReasons holder the cancel screen's actor reads.
     */
    val mapper: (CancelReasonsResponseDto) -> CancelReasons
        get() = { CancelReasons(ArrayList(cancelReasonsMapper.reasons(it))) }

    /**
     * One page of receipts of the comma-separated [incomeSourceTypes] paid in [startDate,
     * endDate). An empty [continuationToken] asks for the first page.
     */
    fun loadChecksOut(
        incomeSourceTypes: String,
        startDate: String,
        endDate: String,
        continuationToken: String
    ): Observable<ChecksPage> =
        fnsServiceRetrofitApi.getChecksRange(incomeSourceTypes, startDate, endDate, continuationToken)
            .map { checksMapper(it) }

    /** The receipts made offline that the tax service has not accepted yet. */
    fun loadChecksOffline(): Observable<List<ReceiptSummary>> =
        fnsServiceRetrofitApi.getOfflineChecksRange().map { offlineChecksMapper(it) }

    override fun getFullCheck(encryptedReceiptLink: String): Observable<FullCheckModel> =
        fnsServiceRetrofitApi.getFullCheck(encryptedReceiptLink).map { fullCheckMapper(it) }

    /** Each service is sent once (quantity 1) with its amount in roubles. */
    override fun createCheck(
        incomeType: String?,
        clientName: String?,
        clientInn: String?,
        paymentDate: String?,
        services: List<ServiceItem>
    ): Observable<EncryptedLink> {
        val request = CreateCheckRequestDto(
            incomeType,
            clientName,
            clientInn,
            paymentDate,
            services.map { ServiceCheckRequestDto(it.name, it.amount.toDouble(), 1) }
        )
        return fnsServiceRetrofitApi.createCheck(request).map { createCheckMapper(it) }
    }

    override fun cancelReceipt(receiptId: String): Completable =
        fnsServiceRetrofitApi.deleteOfflineCheck(receiptId)

    override fun resendToFns(): Completable = fnsServiceRetrofitApi.syncOfflineChecks()

    override fun getListNotifications(): Observable<NotificationList> =
        fnsServiceRetrofitApi.getNotifications().map { notificationsListResponseMapper(it) }

    override fun readNotification(idNotification: String): Completable =
        fnsServiceRetrofitApi.acknowledgeNotification(idNotification)

    /** The tax-service features the service turns on: receipts ([Toggles.enabled]) and notifications ([Toggles.visible]). */
    fun checkFeaturesToggle(): Observable<Toggles> =
        fnsServiceRetrofitApi.getFeaturesToggle().map(fnsFeaturesToggleResponseMapper)

    /** How many tax-service notifications the user has not read yet. */
    fun getUnreadCount(): Observable<Int> =
        fnsServiceRetrofitApi.getUnreadNotificationsCount().map { it.value.count }
}
