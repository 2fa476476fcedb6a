package app.edo.signing

import dashboard.rib.pinSessionOf
import dashboard.rib.onTheDashboard
import android.view.View
import android.widget.TextView
import app.dashboard2.Dashboard
import app.dashboard2.DocumentsSigning
import app.dashboard2.RootDashboardInteractor
import app.bankaccount.routing.DocumentSelected
import app.bankaccount.routing.ProfileRootNode
import documents.injection.DocumentsNode
import app.dialog.ConfirmDialog
import app.documents.model.DocumentStatus
import app.signing3.DocumentsStateModel
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import registration2.pluginOf
import registration2.tapKeypad
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.signInSelfEmployed
import ui.row
import ui.textView
import signing2.ActsSigning
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi

/**
 * From the start: a registered user with an act to sign (its simple signature
 * issued) signs in with the PIN; the dashboard container's signing route for the act opens the
 * signing root (RootSigningBuilder), whose documents feature opens the act's signing confirmation;
 * its button has the service send an SMS code, whose input opens over it; the code signs the act
 * at the service and the act's success dialog shows. The dashboard's agreement card, with no simple
 * signature issued yet, opens its release on the agreement's card, and the SMS code signs the agreement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class, qualifiers = "w400dp-h2000dp")
class SigningStartTest {

    private val backend = BackendServer()
    private lateinit var api: ZalroRelApi
    private lateinit var documents: DocumentsRepository
    private lateinit var actId: String

    @Before
    fun start() {
        backend.start()
        api = backend.signInSelfEmployed(PHONE, "device-45").createApi(ZalroRelApi::class.java)
        documents = DocumentsRepository(api, SignatureGenerator())
        actId = documents.loadDocuments(DocumentsStateModel(), selectedType = "Act").blockingLast().documents.single().documentId
        pinSessionOf(backend, PHONE, "2468")
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theActsSigningRouteSignsTheActWithTheSmsCode() {
        api.signPep().blockingAwait()
        val activity = onTheDashboard("2468")
        waitFor { pluginOf(activity.rootNode, RootDashboardInteractor::class.java) != null }
        val container = pluginOf(activity.rootNode, RootDashboardInteractor::class.java)!!
        waitFor { container.backstack.active.configuration is Dashboard }

        container.backstack.push(DocumentsSigning(container.feature.state.profile, ActsSigning(actId)))

        val card = documents.getDocumentInfo(actId).blockingFirst()
        waitFor { activity.findViewById<TextView>(R.id.docTitle)?.text?.toString() == card.title }
        val signInCode = backend.lastSmsCode(PHONE)
        activity.findViewById<View>(R.id.signingConfirmationButton).performClick()

        waitFor { activity.findViewById<View>(R.id.smsField)?.isShown == true && backend.lastSmsCode(PHONE) != signInCode }
        tapKeypad(activity.window.decorView, backend.lastSmsCode(PHONE)!!)

        waitFor { documents.getDocumentInfo(actId).blockingFirst().status == DocumentStatus.SIGNED }
        waitFor { ShadowDialog.getShownDialogs().any { it is ConfirmDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().last()
        assertEquals(activity.getString(R.string.act_success_title), dialog.title)
        // The dialog shows its own content, the title among it.
        assertEquals(dialog.title, dialog.findViewById<TextView>(R.id.alert_dialog_title).text.toString())
    }

    /** The profile's signing route: an act chosen while the profile shows opens the EDO root, its signing over the archive. */
    @Test
    fun anActOpenedOverTheProfileOpensItsSigningOverTheDocumentArchive() {
        api.signPep().blockingAwait()
        val activity = onTheDashboard("2468")
        waitFor { activity.findViewById<View>(R.id.profileButton)?.isShown == true }
        activity.findViewById<View>(R.id.profileButton).performClick()
        waitFor { pluginOf(activity.rootNode, ProfileRootNode::class.java) != null }

        pluginOf(activity.rootNode, ProfileRootNode::class.java)!!.subProfileListener.accept(DocumentSelected(actId))

        val card = documents.getDocumentInfo(actId).blockingFirst()
        waitFor { activity.findViewById<TextView>(R.id.docTitle)?.text?.toString() == card.title }
        assertNotNull(pluginOf(activity.rootNode, DocumentsNode::class.java))
    }

    @Test
    fun theAgreementCardReleasesTheSimpleSignatureOnTheAgreementsCardAndItsSmsCodeSignsIt() {
        val activity = onTheDashboard("2468")
        val agreement = documents.loadDocuments(DocumentsStateModel(), selectedType = "Contract").blockingLast().documents.single()
        val card = activity.getString(R.string.selfemployed_agreement_warning_title)
        waitFor { activity.window.decorView.textView(card) != null }
        activity.window.decorView.textView(card)!!.row().performClick()

        // No simple signature yet: its release comes first, on the card of the agreement it is for.
        waitFor { activity.findViewById<TextView>(R.id.docTitle)?.text?.toString() == agreement.title }
        val signInCode = backend.lastSmsCode(PHONE)
        activity.findViewById<View>(R.id.signingConfirmationButton).performClick()

        waitFor { activity.findViewById<View>(R.id.smsField)?.isShown == true && backend.lastSmsCode(PHONE) != signInCode }
        tapKeypad(activity.window.decorView, backend.lastSmsCode(PHONE)!!)
        waitFor { documents.getDocumentInfo(agreement.documentId).blockingFirst().status == DocumentStatus.SIGNED }
    }

    private companion object {
        const val PHONE = "79001250045"
    }
}
