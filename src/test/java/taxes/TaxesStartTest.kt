package taxes

import ui.textView
import ui.row
import dashboard.rib.onTheDashboard
import dashboard.rib.pinSessionOf
import server.signInSelfEmployed
import android.Manifest
import android.app.DownloadManager
import android.view.View
import android.widget.TextView
import app.dashboard2.Dashboard
import app.dashboard2.RootDashboardInteractor
import app.dashboard2.TaxesRoute
import app.flags2.ServiceItem
import brarolin.BraroLinInteractor
import fns.FnsChecksRepository
import fns.FnsServiceApi
import java.math.BigDecimal
import java.util.Calendar
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer

/**
 * From the start: a registered user with receipts signs in with the PIN; the dashboard's
 * taxes card opens the taxes root (RootTaxesRibBuilder, joined to the dashboard container), which
 * loads the tax info under its loading layout and shows it on the taxes screen; the previous
 * month's payment order is downloaded; back ends the root and the container shows the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class, qualifiers = "w400dp-h2000dp")
class TaxesStartTest {

    private val backend = BackendServer()
    private lateinit var checks: FnsChecksRepository
    private val previous = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }

    @Before
    fun start() {
        backend.start()
        val client = backend.signInSelfEmployed(PHONE, "device-$PHONE")
        pinSessionOf(backend, PHONE, "2468")
        shadowOf(GoogleApp.mobileApp.appComponent.context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        checks = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
        checks.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1000")))).blockingFirst()
    }

    @After
    fun stop() = backend.shutdown()

    /** Signs in with the PIN and waits for the dashboard's taxes card. */
    private fun dashboard(): RootActivity {
        val activity = onTheDashboard("2468")
        waitFor { activity.window.decorView.textView(activity.getString(R.string.dashboard_item_title_taxes)) != null }
        return activity
    }

    private fun RootActivity.openTaxes() =
        window.decorView.textView(getString(R.string.dashboard_item_title_taxes))!!.row().performClick()

    private fun RootActivity.container() = pluginOf(rootNode, RootDashboardInteractor::class.java)!!

    @Test
    fun theTaxesCardShowsTheTaxesAndDownloadsThePreviousMonthsPaymentOrder() {
        val month = "%d-%02d-15T12:00:00".format(previous.get(Calendar.YEAR), previous.get(Calendar.MONTH) + 1)
        checks.createCheck("Individual", "Пётр", null, month, listOf(ServiceItem("Ремонт", BigDecimal("500")))).blockingFirst()
        val activity = dashboard()
        activity.openTaxes()

        waitFor { activity.findViewById<TextView>(R.id.currentMonthTax)?.isShown == true && activity.text(R.id.currentMonthTax) == "40 ₽" }
        assertEquals(TaxesRoute, activity.container().backstack.active.configuration)
        assertEquals("1 000 ₽", activity.text(R.id.currentMonthTaken))
        assertEquals("500 ₽", activity.text(R.id.previousMonthTaken))
        // Due now: the previous month's tax alone.
        assertEquals("20 ₽", activity.text(R.id.previousMonthTotal))

        // The previous month's payment order goes to the system's download manager under the server's name.
        activity.findViewById<View>(R.id.downloadPaymentOrder).performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        waitFor { downloads.requestCount == 1 }
        val name = "payment-order-%d-%02d.pdf".format(previous.get(Calendar.YEAR), previous.get(Calendar.MONTH) + 1)
        assertEquals(name, shadowOf(downloads.getRequest(0)).title.toString())

        // Back on the taxes screen ends the root: the container shows the dashboard again.
        pluginOf(activity.rootNode, BraroLinInteractor::class.java)!!.handleBackPress()
        waitFor { activity.container().backstack.active.configuration is Dashboard }
    }

    @Test
    fun taxesThatCannotLoadCloseTheRoot() {
        val activity = dashboard()
        backend.shutdown()
        activity.openTaxes()

        // The failure ends the root under its loading layout: the dashboard is back, no taxes screen came.
        waitFor { activity.container().backstack.active.configuration is Dashboard }
        assertTrue(activity.findViewById<View>(R.id.currentMonthTax)?.isShown != true)
    }

    @Test
    fun aMonthWithNoTaxHasNoPaymentOrder() {
        val activity = dashboard()
        activity.openTaxes()
        waitFor { activity.findViewById<TextView>(R.id.currentMonthTax)?.isShown == true && activity.text(R.id.currentMonthTax) == "40 ₽" }

        // Only this month has a tax: nothing is due for the previous one, which has no order to download.
        assertEquals("0 ₽", activity.text(R.id.previousMonthTotal))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.downloadPaymentOrder).visibility)
    }

    /** The text of view [id], its non-breaking spaces read as spaces. */
    private fun RootActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
        .replace('\u00A0', ' ').replace('\u202F', ' ')

    private companion object {
        const val PHONE = "79001250042"
    }
}
