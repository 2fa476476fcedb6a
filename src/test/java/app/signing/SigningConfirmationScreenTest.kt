/*
 * signedIn first finds the account's single Act. It then acquires the app's ServiceHolder under a
 * fresh Key and stores the tokens of an SMS sign-in there. host() builds the confirmation screen
 * on that holder and collects everything sent to the parent into news. actId and edo live in the
 * companion object, so they are shared by test instances, and each signedIn overwrites them.
 * host() therefore only works after signedIn. The tests compare the backend's last SMS code before
 * and after the tap to tell whether the button made the service send a new one.
 */
package app.signing

import android.view.View
import android.widget.TextView
import app.di4.ServiceHolder
import app.documents.model.DocumentStatus
import app.download.BuildParams
import app.news.NewsConsumer
import app.scope.Key
import app.signing3.DocumentsStateModel
import app.sso.api.SsoApi
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.business.GoogleApp
import ru.mirorio.registration.repository.exception.SignatureBlockedException
import ru.selnotix.sol.R
import server.BackendServer
import server.signInBySms
import server.signInSelfEmployed
import rx.RxTrampolines
import ui.ScreenHost
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi

/**
 * The signing confirmation screen as RibSigningConfirmationBuilder makes it, on the app's
 * document signing component (its session signed in), against the backend stand-in: the act's
 * card loads, and the signing button has the service send the SMS code, which the parent is told
 * of with the card, and which signs the act; a blocked signing goes to the parent with its
 * timeout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class SigningConfirmationScreenTest {

    private val backend = BackendServer()

    /**
     * The rule is given Schedulers.trampoline(), which runs scheduled work on the calling thread.
     * That is why the tests read news right after performClick, without waiting.
     */
    @get:Rule
    val rx = RxTrampolines(Schedulers.trampoline())

    @After
    fun stop() {
        backend.shutdown()
    }

    /**
     * Collects, in order, everything the screen sends to the parent.
     */
    private val news = ArrayList<Any>()

    /**
     * Builds the screen for ActSigning(actId) on edo, so it reads both companion values.
     */
    private fun host() = ScreenHost.of(edo) { components, context ->
        RibSigningConfirmationBuilder(components, NewsConsumer { news.add(it) })
            .build(BuildParams(Payload(ActSigning(actId)), context))
    }.setup().get()

    private val phone = "79123456747"
    private lateinit var api: ZalroRelApi
    private lateinit var repository: DocumentsRepository

    /** Signs [phone] in at the backend and on the app's signing component; its act is [actId]. */
    private fun signedIn() {
        val client = backend.signInSelfEmployed(phone, "device-47")
        api = client.createApi(ZalroRelApi::class.java)
        repository = DocumentsRepository(api, SignatureGenerator())
        // blockingLast takes the final emission, and single() throws unless the account has
        // exactly one Act.
        actId = repository.loadDocuments(DocumentsStateModel(), selectedType = "Act").blockingLast()
            .documents.single().documentId

        // The app's own signing component, its SSO service holding the tokens of a sign-in by SMS.
        edo = GoogleApp.mobileApp.appComponent.scopedInstances.value.acquireWith(Key()) as ServiceHolder
        val sso = client.createApi(SsoApi::class.java)
        val tokens = sso.signInBySms(backend, phone, "device-47")
        edo.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
    }

    @Test
    fun theActsCardLoadsAndSigningSendsTheSmsCodeThatSignsIt() {
        signedIn()
        // The simple signature is issued before the screen opens. The feature test's unknown error
        // case shows that without it, no signing code is sent.
        api.signPep().blockingAwait()
        // The code from the sign-in, kept so the test can tell it apart from the one sent for
        // signing.
        val signInCode = backend.lastSmsCode(phone)

        val activity = host()

        // The card is loaded through the repository to get the title the screen must show.
        val card = repository.getDocumentInfo(actId).blockingFirst()
        assertEquals(card.title, activity.findViewById<TextView>(R.id.docTitle).text.toString())
        assertEquals(
            activity.getString(R.string.confirmation_act_signing_subtitle),
            activity.findViewById<TextView>(R.id.signingConfirmationSubtitlePartOne).text.toString()
        )
        val button = activity.findViewById<View>(R.id.signingConfirmationButton)
        assertTrue(button.isEnabled)

        button.performClick()

        // single(): the click must send exactly one DocumentSigningStarted, carrying the strategy
        // and the act's card.
        val started = news.filterIsInstance<DocumentSigningStarted>().single()
        assertEquals(ActSigning(actId), started.strategy)
        assertEquals(actId, started.documentInfo.documentId)
        val sms = backend.lastSmsCode(phone)!!
        // A code different from the sign-in one proves the click made the service send a new SMS.
        assertNotEquals(signInCode, sms)
        // Signing with that code must move the act to SIGNED.
        repository.signDocument(actId, actId, sms).blockingAwait()
        assertEquals(DocumentStatus.SIGNED, repository.getDocumentInfo(actId).blockingFirst().status)
    }

    @Test
    fun aBlockedSigningGoesToTheParentWithItsCardAndTimeout() {
        signedIn()
        repository.load(actId).blockingFirst()
        // !! fails if no SMS code was sent to the phone.
        val sms = backend.lastSmsCode(phone)!!
        // Picks a code that is surely different from the one sent.
        val wrong = if (sms == "000000") "111111" else "000000"
        // Three wrong codes in a row; after them the test expects signing to be blocked.
        // blockingGet's results are ignored.
        repeat(3) { repository.signDocument(actId, actId, wrong).blockingGet() }
        // The simple signature is issued, so the later refusal comes from the block rather than
        // from a missing signature.
        api.signPep().blockingAwait()

        val activity = host()
        activity.findViewById<View>(R.id.signingConfirmationButton).performClick()

        val failed = news.filterIsInstance<SigningFailed>().single()
        assertTrue(failed.cause is SignatureBlockedException)
        assertEquals(ActSigning(actId), failed.strategy)
        assertEquals(actId, failed.documentInfo.documentId)
        assertTrue(failed.durationMillis > 0)
        // A blocked signing reports only SigningFailed, never a started signing.
        assertTrue(news.none { it is DocumentSigningStarted })
    }

    /**
     * Shared by every instance of this class. lateinit reads throw until signedIn has set them.
     */
    private companion object {
        lateinit var actId: String
        lateinit var edo: ServiceHolder
    }
}
