/*
 * The tests run the documents repository through the API of a client signed in as self-employed on
 * a backend server. The first test follows one act from the list through a code request, a refused
 * code and a right code, then checks the server's record of the signers. The second test sends the
 * same wrong code three times and then asks for a new code. A new server and sign-in are set up
 * before each test, so the three-attempt limit starts fresh each time.
 */
package zalrorel

import android.app.Application
import app.documents.model.DocumentStatus
import app.documents.model.DocumentType
import app.documents.model.SignerType
import app.documents.model.SigningStatus
import app.signing3.DocumentsStateModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.registration.repository.exception.IncorrectSignatureException
import ru.mirorio.registration.repository.exception.SignatureBlockedException
import server.BackendServer
import server.signInSelfEmployed

/**
 * The acts list and the signing confirmation, through the first commit's
 * DocumentsRepository against the backend stand-in: the list shows the partners' documents (and
 * only acts when asked so), the code that signing sends confirms the act, a wrong code is refused
 * and leaves it unsigned, and three wrong codes block the signing, new codes included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentsSigningTest {
    private val backend = BackendServer()
    /**
     * The same phone is used to sign in and to read the SMS code the server sent.
     */
    private val phone = "79123456771"
    private lateinit var repository: DocumentsRepository

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, "device-7")
        // The repository is rebuilt on each sign-in, from the API that client creates and a
        // signature generator.
        repository = DocumentsRepository(client.createApi(ZalroRelApi::class.java), SignatureGenerator())
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun anActIsSignedWithTheSmsCodeAndTheServerRecordsIt() {
        // Signing is enabled and the list is filtered to acts. blockingLast waits for the stream's
        // final list.
        val acts = repository.loadDocuments(DocumentsStateModel(documentsSigningIsEnabled = true), selectedType = "Act")
            .blockingLast()
        assertEquals(listOf(DocumentType.ACT), acts.documents.map { it.type })
        val act = acts.documents.single()
        assertEquals(DocumentStatus.WAITING_FOR_SIGNATURE, act.status)

        // Asking for the document's code makes the server send an SMS, which lastSmsCode then
        // reads back.
        val code = repository.load(act.documentId).blockingFirst()
        assertTrue(code.isRequireConfirm)
        val sms = backend.lastSmsCode(phone)!!

        // Picks a six-digit code that is bound to differ from the one sent.
        val wrong = if (sms == "000000") "111111" else "000000"
        // RxJava 2's Completable.blockingGet returns the error instead of throwing it, or null on
        // success, so the refusal can be checked as a value.
        val refused = repository.signDocument(act.documentId, act.documentId, wrong).blockingGet()
        assertTrue(refused.toString(), refused is IncorrectSignatureException)
        assertEquals(DocumentStatus.WAITING_FOR_SIGNATURE, repository.getDocumentInfo(act.documentId).blockingFirst().status)

        // blockingAwait throws if the signing fails, which fails the test.
        repository.signDocument(act.documentId, act.documentId, sms).blockingAwait()
        val signed = repository.getDocumentInfo(act.documentId).blockingFirst()
        assertEquals(DocumentStatus.SIGNED, signed.status)
        // single also fails the test unless exactly one signer part is the customer.
        val customer = signed.signingParts.single { it.partType == SignerType.CUSTOMER }
        assertEquals(SigningStatus.SIGNED, customer.status)
    }

    @Test
    fun threeWrongCodesBlockTheSigningAndNewCodes() {
        // With default settings the list still holds exactly one act.
        val act = repository.loadDocuments(DocumentsStateModel(), selectedType = "Act").blockingLast().documents.single()
        repository.load(act.documentId).blockingFirst()
        val sms = backend.lastSmsCode(phone)!!
        val wrong = if (sms == "000000") "111111" else "000000"

        // The three attempts run one after another, each one waited for, so the server counts them
        // in order.
        val errors = (1..3).map { repository.signDocument(act.documentId, act.documentId, wrong).blockingGet() }

        assertTrue(errors.take(2).all { it is IncorrectSignatureException })
        assertTrue(errors[2].toString(), errors[2] is SignatureBlockedException)
        // The result is widened to Any and any error is turned into a value, so blockingFirst
        // returns the blocking exception instead of throwing it.
        val resend = repository.load(act.documentId).map<Any> { it }.onErrorReturn { it }.blockingFirst()
        assertTrue(resend.toString(), resend is SignatureBlockedException)
    }
}
