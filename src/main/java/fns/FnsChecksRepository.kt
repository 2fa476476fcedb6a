package fns

import app.mapping2.ChecksListMapper
import app.mapping2.CreateCheckMapper
import app.mapping2.FnsFeaturesToggleMapper
import app.mapping2.FullCheckMapper
import app.mapping2.NotificationsListMapper
import app.mapping2.OfflineChecksListMapper
import checks.CheckApi
import mapping.CancelReasonsMapper

/**
 * Backs CheckApi with the FNS service interface. Each mapper is created once per repository and
 * reused for every response of its kind.
 */
class FnsChecksRepository(
    private val fnsServiceRetrofitApi: FnsServiceApi
) : CheckApi {

    private val checksMapper = ChecksListMapper()
    private val offlineChecksMapper = OfflineChecksListMapper()
    private val createCheckMapper = CreateCheckMapper()
    private val cancelReasonsMapper = CancelReasonsMapper(18)
    private val fullCheckMapper = FullCheckMapper()
    private val fnsFeaturesToggleResponseMapper = FnsFeaturesToggleMapper()
    private val notificationsListResponseMapper = NotificationsListMapper()
}
