/*
 * End-to-end Robolectric tests of the document archive, opened from the profile menu on the
 * dashboard. Setup registers a PIN user, makes the self-employed onboarding calls and sets a
 * codeword. openArchive then unlocks the app, opens the archive and waits for two rows. One test
 * narrows the list by partner. The other taps a document, makes the system download fail so the
 * app fetches the file into MediaStoreDouble, then checks the PDF viewer and its share intent.
 * Titles carry dates from day(), so the expected values follow the current date.
 */
package documents.injection

import android.Manifest
import android.app.DownloadManager
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import ru.selnotix.design.toolbar.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.bankaccount.routing.ProfileRootNode
import app.bankaccount.routing.WaitingRoute
import app.sso.api.SsoApi
import dashboard.rib.onTheDashboard
import dashboard.rib.pinSessionOf
import filedownload.MediaStoreDouble
import looper.waitFor
import network.api.SelfEmployedApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.mirorio.sso.repository.dto.SetCodewordRequestDto
import ru.selnotix.sol.R
import server.BackendServer
import ui.laidOut
import ui.row
import ui.textView
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * From the start: the profile menu's documents row opens the document archive
 * (RootDocumentsBuilder), which lists the documents the service holds; the filters screen's partner
 * narrows them; a document tapped is downloaded and opens in the PDF viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class DocumentArchiveTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and accounts.
     */
    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
        val earlier = pinSessionOf(backend, PHONE, "1357")
        val selfEmployed = earlier.client.createApi(SelfEmployedApi::class.java)
        selfEmployed.submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
        selfEmployed.saveCitizenship(SaveCitizenshipRequestDto("RU")).blockingAwait()
        selfEmployed.getProceedInfo().blockingAwait()
        // The codeword goes through SsoApi on the same earlier session, after the onboarding
        // calls, so it is set on the same account before the app starts.
        earlier.client.createApi(SsoApi::class.java).setCodeword(SetCodewordRequestDto("Мурзик", "кот")).blockingAwait()
    }

    @After
    fun stop() = backend.shutdown()

    private fun openArchive(): RootActivity {
        val activity = onTheDashboard("1357")
        activity.findViewById<View>(R.id.profileButton).performClick()
        // Only once the profile list shows exactly five children does the test look for the
        // documents row.
        waitFor { (activity.findViewById<RecyclerView>(R.id.profileRecyclerView)?.childCount ?: 0) == 5 }
        activity.findViewById<View>(R.id.profileRecyclerView)
            .textView(activity.getString(R.string.profile_documents_title))!!.row().performClick()
        // The archive counts as open once two titles are laid out.
        waitFor { rows(activity).size == 2 }
        // The profile node stays on WaitingRoute while the archive shows.
        assertEquals(WaitingRoute, pluginOf(activity.rootNode, ProfileRootNode::class.java)!!.backStack.active.configuration)
        return activity
    }

    private fun rows(activity: RootActivity): List<String> {
        // Returns an empty list while the recycler is absent, so the waits in these tests can poll
        // before the archive screen exists.
        val list = activity.findViewById<RecyclerView>(R.id.documentsListRecycler)?.laidOut() ?: return emptyList()
        // Only laid-out children are read, and rows without a documentTitle view are skipped by
        // mapNotNull.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.documentTitle)?.text?.toString() }
    }

    /** The day [daysAgo] days back as the archive writes it. */
    private fun day(daysAgo: Int): String =
        SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }.time)

    @Test
    fun theDocumentsRowListsTheArchiveAndThePartnerFilterNarrowsIt() {
        val activity = openArchive()
        // The service's contract and act (its consent form is no type the archive lists), newest first.
        assertEquals(listOf("Договор от ${day(0)}", "Акт от ${day(1)}"), rows(activity))

        // The chip opens the filters screen; the partner field is clicked only once it shows.
        activity.findViewById<View>(R.id.documentsListFiltersChip).performClick()
        waitFor { activity.findViewById<View>(R.id.documentsFiltersCustomerFilterText)?.isShown == true }
        activity.findViewById<View>(R.id.documentsFiltersCustomerFilterText).performClick()
        // The partners the service named with the first page, after "not specified".
        waitFor { activity.findViewById<RecyclerView>(R.id.verticalList)?.adapter?.itemCount == 3 }
        // The partner row is found by its visible name among the laid-out items and clicked.
        activity.findViewById<RecyclerView>(R.id.verticalList).laidOut().textView("АО «Север»")!!.row().performClick()
        // Apply is pressed only after the field shows the chosen partner, so the filter carries
        // that partner.
        waitFor { activity.findViewById<TextView>(R.id.documentsFiltersCustomerFilterText).text.toString() == "АО «Север»" }
        activity.findViewById<View>(R.id.documentsFiltersApplyFiltersButton).performClick()

        // Only the act is left after filtering, so the contract must not belong to that partner.
        waitFor { rows(activity) == listOf("Акт от ${day(1)}") }
        // After apply the filters screen is gone, so its field can no longer be found.
        assertEquals(null, activity.findViewById<View>(R.id.documentsFiltersCustomerFilterText))
    }

    @Test
    fun aTappedDocumentIsDownloadedAndOpensInThePdfViewer() {
        val activity = openArchive()
        // The permission is granted on the application context before the tap, so the save into
        // the media store is not blocked.
        shadowOf(GoogleApp.mobileApp.appComponent.context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Registers MediaStoreDouble under MediaStore.AUTHORITY, so the app's inserts into the
        // media store reach this double and the test can read them.
        val mediaStore = Robolectric.setupContentProvider(MediaStoreDouble::class.java, MediaStore.AUTHORITY)
        // The test expects the app to write the file at this Downloads URI, with id 5.
        val fileUri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 5)
        val saved = ByteArrayOutputStream()
        // Writes through the content resolver to fileUri land in saved, so the bytes can be
        // checked.
        shadowOf(activity.contentResolver).registerOutputStream(fileUri, saved)

        // Child 1 is the second row; the rows are contract then act, so this taps the act.
        activity.findViewById<RecyclerView>(R.id.documentsListRecycler).laidOut().getChildAt(1).performClick()

        // The system's download manager gets the act; it fails there, so the app fetches it itself.
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        waitFor { downloads.requestCount == 1 }
        // The id the test uses for the single enqueued request, and the same id it broadcasts
        // below.
        val id = 0L
        // The request is marked failed before the completion broadcast, so the app's receiver sees
        // a failed download and fetches the file itself.
        shadowOf(downloads.getRequest(id)).status = DownloadManager.STATUS_FAILED
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        waitFor { activity.findViewById<View>(R.id.pdfView)?.isShown == true }
        val archive = pluginOf(activity.rootNode, DocumentsNode::class.java)!!
        // The archive's active configuration must equal a PdfViewer built from the saved URI and
        // the act's title.
        assertEquals(PdfViewer(fileUri, "Акт от ${day(1)}"), archive.backStack.active.configuration)
        assertEquals("Акт от ${day(1)}", activity.findViewById<Toolbar>(R.id.pdfTitleToolbar).title.toString())
        // "%PDF" is the PDF file header, so the app wrote a PDF body to fileUri.
        assertEquals(true, String(saved.toByteArray()).startsWith("%PDF"))
        // last() is the newest insert; take(9) is the length of "document-", so only the name's
        // prefix is checked.
        assertEquals("document-", mediaStore.inserted.last().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).take(9))

        // Its share hands the file to the system's chooser of apps that take a PDF.
        val chooser = ComponentName("android", "ChooserActivity")
        // Registers an activity that takes ACTION_CHOOSER with the default category, so starting a
        // chooser resolves under Robolectric.
        shadowOf(activity.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        activity.findViewById<View>(R.id.buttonShare).performClick()
        // peekNextStartedActivity leaves the intent in place; the next line consumes it and
        // unwraps the share intent from EXTRA_INTENT.
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        // The share must carry the same URI the file was saved to, as its stream.
        assertEquals(fileUri, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    private companion object {
        const val PHONE = "79001250048"
    }
}
