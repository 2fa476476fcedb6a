/*
 * The test signs in a self-employed account, calls signPep and sets a PIN session. It then reads
 * the act through DocumentsRepository, the same source the screen uses, so the expected company
 * name and card title come from the server rather than from constants. The route is opened by
 * pushing it straight onto the dashboard container's backstack. The result is checked in the
 * compose tree and in the view tree.
 */
package app.acts

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.dashboard2.Dashboard
import app.dashboard2.DocumentsSigning
import app.dashboard2.RootDashboardInteractor
import app.signing3.DocumentsStateModel
import dashboard.rib.onTheDashboard
import dashboard.rib.pinSessionOf
import looper.MainLooperDrained
import looper.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.pluginOf
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.signInSelfEmployed
import signing2.ActsSigning
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi

/**
 * From the start: the dashboard container's signing route for the acts (no act picked)
 * opens the signing root, whose documents feature shows the acts list with the act the server
 * holds (its partner); the act tapped opens its signing confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class, qualifiers = "w400dp-h2000dp")
class ActsListTest {

    /**
     * order = 0 makes this rule wrap the compose rule (order = 1).
     */
    @get:Rule(order = 0)
    val drained = MainLooperDrained()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val backend = BackendServer()
    private lateinit var documents: DocumentsRepository

    @Before
    fun start() {
        backend.start()
        val api = backend.signInSelfEmployed(PHONE, "device-46").createApi(ZalroRelApi::class.java)
        documents = DocumentsRepository(api, SignatureGenerator())
        // blockingAwait makes the signing finish before the dashboard is opened.
        api.signPep().blockingAwait()
        pinSessionOf(backend, PHONE, "2468")
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theActsTheServerHoldsShowAndATappedOneOpensItsSigning() {
        // single() fails the test unless the server holds exactly one document of type Act.
        val act = documents.loadDocuments(DocumentsStateModel(), selectedType = "Act").blockingLast().documents.single()
        val activity = onTheDashboard("2468")
        waitFor { pluginOf(activity.rootNode, RootDashboardInteractor::class.java) != null }
        val container = pluginOf(activity.rootNode, RootDashboardInteractor::class.java)!!
        waitFor { container.backstack.active.configuration is Dashboard }

        // ActsSigning(null) opens the acts list with no act picked; the route carries the profile
        // the container's feature already holds.
        container.backstack.push(DocumentsSigning(container.feature.state.profile, ActsSigning(null)))

        // This waits up to 10 seconds for the row, because onNodeWithText would fail at once if
        // the list had not loaded yet.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(act.companyName).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Акт от", substring = true).assertExists()
        compose.onNodeWithText(act.companyName).performClick()

        // The expected title comes from the same repository's card for the tapped act, so the
        // check matches whatever the server returns.
        val card = documents.getDocumentInfo(act.documentId).blockingFirst()
        waitFor { activity.findViewById<TextView>(R.id.docTitle)?.text?.toString() == card.title }
    }

    private companion object {
        const val PHONE = "79001250046"
    }
}
