/*
 * Runs GalleViaStateMapper on ViewerState values wrapping a FullCheckModel from receipt() and
 * checks the fields of the mapped receipt. receipt()'s defaults describe an active individual
 * receipt with no offline status; each test overrides only the fields its case needs. Expected
 * texts come from the same string resources the mapper reads, so the tests follow the resources
 * rather than fixed words. Covered are the client's name and grouped tax id, the status line of
 * active and cancelled receipts, and which buttons offline receipts in pending and error states
 * offer.
 */
package app.gallevia

import android.app.Application
import android.view.ContextThemeWrapper
import app.chat.util.formatLongDate
import app.flags2.FullCheckModel
import app.flags2.ServiceItem
import app.outcome.ViewerState
import java.math.BigDecimal
import java.util.Calendar
import loading.state.LoadingSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.selnotix.sol.R

/**
 * The receipt viewer's rules (GalleViaStateMapper): who the client is shown as, the status line,
 * and which buttons an online or an offline receipt offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleViaStateMapperTest {
    /**
     * The application is wrapped in the app's theme so that theme-based lookups inside the mapper
     * resolve under Robolectric.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Blanc)
    private val mapper = GalleViaStateMapper(context)

    /**
     * The argument just before offlineStatus is false whenever an offline status is given and null
     * otherwise, so online receipts carry no offline flags at all.
     */
    private fun receipt(
        sourceType: String = "Individual",
        clientInn: String? = null,
        active: Boolean = true,
        cancellationTime: Calendar? = null,
        offlineStatus: String? = null,
        offlineError: String? = null,
    ) = FullCheckModel(
        "200abc", BigDecimal("1500"), Calendar.getInstance(), clientInn, "ООО Ромашка", null, null, null,
        "https://lknpd/print", null, sourceType, listOf(ServiceItem("Уборка", BigDecimal("1500"))), active,
        cancellationTime, offlineStatus?.let { false }, offlineStatus, offlineError, null, "Ошибка ФНС", null,
    )

    /**
     * The !! fails the test if the mapper produces no receipt for a successfully loaded check.
     */
    private fun shown(check: FullCheckModel) = mapper(ViewerState("link", LoadingSuccess(check))).receipt!!

    @Test
    fun aCompanyIsShownWithItsGroupedTaxIdAndAPersonByTheWordAlone() {
        val legal = shown(receipt(sourceType = "Legal", clientInn = "7707083893"))
        assertEquals("ООО Ромашка", legal.client.clientName)
        // The ten-digit id "7707083893" is shown in groups of four, five and one digits: "7707
        // 08389 3".
        assertEquals("7707 08389 3", legal.client.clientInn)
        assertTrue(legal.clientDetailsVisible)

        // The defaults, "Individual" with no tax id, show the individual title in place of the
        // client's name and hide the details.
        val person = shown(receipt())
        assertEquals(context.getString(R.string.check_viewer_title_individual), person.client.clientName)
        assertFalse(person.clientDetailsVisible)

        // nothing loaded yet: the top part stays hidden and the view keeps what it showed
        val loading = mapper(ViewerState("link", null))
        // With nothing loaded the mapped state has no receipt, so the view keeps what it already
        // shows.
        assertFalse(loading.showTopLayout)
        assertNull(loading.receipt)
    }

    @Test
    fun anActiveReceiptCanBeCancelledAndACancelledOneSaysWhen() {
        val active = shown(receipt())
        assertEquals(context.getString(R.string.check_common_status_active), active.status.statusText)
        assertTrue(active.cancelVisible)
        // An active receipt offers cancel but not the share button.
        assertFalse(active.sharedButtonVisible)

        val cancelledAt = Calendar.getInstance()
        // The status line is the cancel word, a space and the cancellation time in long date form,
        // built here with the same formatLongDate.
        val cancelled = shown(receipt(active = false, cancellationTime = cancelledAt))
        assertEquals(
            context.getString(R.string.check_common_status_cancel) + " " + formatLongDate(cancelledAt),
            cancelled.status.statusText
        )
        assertFalse(cancelled.cancelVisible)
    }

    @Test
    fun anOfflineReceiptsButtonFollowsTheTaxServicesError() {
        // An inactive receipt in a pending offline state reads as inactive with no error, and
        // still offers cancel along with the offline send button.
        val unsent = shown(receipt(active = false, offlineStatus = "Pending"))
        assertEquals(context.getString(R.string.check_common_status_inactive), unsent.status.statusText)
        assertFalse(unsent.status.isError)
        assertEquals(context.getString(R.string.check_viewer_offline_button), unsent.offlineButtonText)
        assertTrue(unsent.cancelVisible)

        // With an error status, the error text shown is the receipt's own error field, and the
        // share button appears.
        val refused = shown(receipt(active = false, offlineStatus = "Error", offlineError = "PermissionNotGranted"))
        assertTrue(refused.status.isError)
        assertEquals("Ошибка ФНС", refused.status.errorText)
        assertTrue(refused.sharedButtonVisible)
        assertEquals(context.getString(R.string.check_viewer_offline_button_permission_not_granted), refused.offlineButtonText)

        // a receipt the tax service found invalid is only deleted: no cancel, the button deletes
        val invalid = shown(receipt(active = false, offlineStatus = "Error", offlineError = "ValidationError"))
        // A validation error takes cancel away, and the offline button's text becomes the cancel
        // name instead of a send label.
        assertFalse(invalid.cancelVisible)
        assertEquals(context.getString(R.string.check_viewer_offline_cancel_name), invalid.offlineButtonText)

        // a broken receipt can't be sent again: no send button
        assertFalse(shown(receipt(active = false, offlineStatus = "Error", offlineError = "InvalidHash")).offlineButtonVisible)
    }
}
