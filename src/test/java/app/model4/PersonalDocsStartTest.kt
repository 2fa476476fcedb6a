/*
 * Starts a signed-in account on BackendServer and reaches the personal documents lists from the
 * dashboard's profile menu. The income certificate test picks a year and expects a DownloadManager
 * request whose URL carries that year. The service terms test expects an ACTION_VIEW intent for
 * the first term's URL. Both tests share openDocs, which waits for the profile menu and then the
 * documents list to fill before handing back the activity and the list.
 */
package app.model4

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dashboard.rib.onTheDashboard
import dashboard.rib.pinSessionOf
import java.util.Calendar
import looper.waitFor
import network.api.SelfEmployedApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.selnotix.sol.R
import server.BackendServer

/**
 * From the start: the profile menu's personal documents row opens the legal documents
 * root (app.model4.DashboardBuilder) on the certificates' list; a certificate and a year picked
 * go to the system's download manager from the tax service's address. Its service terms row
 * lists the terms, which open in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class PersonalDocsStartTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
        // pinSessionOf signs in with the PIN that onTheDashboard later enters; region, citizenship
        // and proceed info are then posted in this order before the UI starts.
        val selfEmployed = pinSessionOf(backend, PHONE, "1357").client.createApi(SelfEmployedApi::class.java)
        selfEmployed.submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
        selfEmployed.saveCitizenship(SaveCitizenshipRequestDto("RU")).blockingAwait()
        selfEmployed.getProceedInfo().blockingAwait()
        // READ_MEDIA_IMAGES is granted on the app context ahead of time, so no permission request
        // interrupts the flow.
        shadowOf(GoogleApp.mobileApp.appComponent.context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun stop() = backend.shutdown()

    /** Opens the profile menu and taps its row [index]; returns once the documents list holds [rows]. */
    private fun openDocs(index: Int, rows: Int): Pair<RootActivity, RecyclerView> {
        val activity = onTheDashboard("1357")
        activity.findViewById<View>(R.id.profileButton).performClick()
        // The menu must show all five rows before tapping, because callers index rows 3 and 4 by
        // position.
        waitFor { (activity.findViewById<RecyclerView>(R.id.profileRecyclerView)?.childCount ?: 0) == 5 }
        activity.findViewById<RecyclerView>(R.id.profileRecyclerView).getChildAt(index).performClick()
        // The adapter count confirms the expected list loaded; the following wait ensures rows are
        // laid out before getChildAt is used.
        waitFor { activity.findViewById<RecyclerView>(R.id.docsRecycler)?.adapter?.itemCount == rows }
        waitFor { (activity.findViewById<RecyclerView>(R.id.docsRecycler)?.childCount ?: 0) > 0 }
        return activity to activity.findViewById(R.id.docsRecycler)
    }

    /**
     * Reads the title shown in the laid-out child at the given position, which matches the adapter
     * position only for rows on screen.
     */
    private fun RecyclerView.title(row: Int) = getChildAt(row).findViewById<TextView>(R.id.docTitle).text.toString()

    @Test
    fun theIncomeCertificateOfAPickedYearIsDownloaded() {
        val (activity, docs) = openDocs(index = 3, rows = 2)
        assertEquals(activity.getString(R.string.personal_docs_income_title), docs.title(0))

        docs.getChildAt(0).performClick()
        waitFor { (activity.findViewById<RecyclerView>(R.id.verticalList)?.childCount ?: 0) > 1 }
        val years = activity.findViewById<RecyclerView>(R.id.verticalList)
        // The second entry of the year list is expected to be the year before the current one,
        // taken from the device calendar.
        val lastYear = (Calendar.getInstance().get(Calendar.YEAR) - 1).toString()
        years.getChildAt(1).performClick()

        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Polling until exactly one request is queued shows the tap enqueued one download and no
        // more.
        waitFor { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("reference-$lastYear.pdf", request.title.toString())
        // Only the path suffix is compared, because the host comes from BackendServer's address
        // for this run.
        assertTrue(request.uri.toString().endsWith("/api/fns-service/self-employed/references/incomes?year=$lastYear"))
    }

    @Test
    fun aServiceTermTappedOpensInTheBrowser() {
        val (activity, terms) = openDocs(index = 4, rows = 4)
        assertEquals(activity.getString(R.string.service_terms_type_cpd_title), terms.title(0))

        terms.getChildAt(0).performClick()

        // nextStartedActivity is the intent the tap launched, not a screen inside the app.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(activity.getString(R.string.service_terms_type_cpd_url), opened.dataString)
    }

    private companion object {
        const val PHONE = "79001250050"
    }
}
