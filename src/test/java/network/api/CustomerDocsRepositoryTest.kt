/*
 * Builds CustomerDocsRepositoryImpl on a signed-in user's DocsApi, with FileProvider and
 * DocRecognizerImpl over the Robolectric application. It compares the document statuses the
 * repository lists before and after an upload made straight through the API. The docs extension
 * turns the first emission into a map from type to status, so each assertion compares the whole
 * set of five documents at once.
 */
package network.api

import android.app.Application
import app.citizenship.Citizenship
import app.docrecognizer.DocRecognizerImpl
import app.docstatus.Category
import app.files.FileProvider
import banking.ClarificationItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer
import server.signInSelfEmployed

/**
 * The onboarding's document list: each document's status comes as a Category, and an uploaded
 * document waits for the service's check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerDocsRepositoryTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.shutdown()

    @Suppress("UNCHECKED_CAST")
    private fun CustomerDocsRepositoryImpl.docs() =
        (loadCustomerDocs(Citizenship.BLR, false, null).blockingFirst() as List<ClarificationItem>)
            .associate { it.type to it.status }

    @Test
    fun uploadedDocumentWaitsForProcessingAndTheOthersForUpload() {
        val app = RuntimeEnvironment.getApplication()
        // The phone and client id are this test's own.
        val api = backend.signInSelfEmployed("79123456781", "device-docs").createApi(DocsApi::class.java)
        val repository = CustomerDocsRepositoryImpl(api, FileProvider(app), DocRecognizerImpl(app))
        assertEquals(
            mapOf("IdCard1Page" to Category.WAIT_FOR_LOAD, "IdCard2Page" to Category.WAIT_FOR_LOAD,
                "MigrationCard1Page" to Category.WAIT_FOR_LOAD, "MigrationCard2Page" to Category.WAIT_FOR_LOAD, "Selfie" to Category.WAIT_FOR_LOAD),
            repository.docs(),
        )

        // Three bytes sent as image/jpeg; nothing here looks at the content.
        val photo = byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())
        // The upload goes through the API, not the repository; the extra parts map is empty.
        api.uploadDoc("IdCard1Page", HashMap(), MultipartBody.Part.createFormData("file", "id.jpg", photo)).blockingAwait()

        // Only IdCard1Page moves on, to WAIT_FOR_PROCESS; the other four still wait for upload.
        assertEquals(
            mapOf("IdCard1Page" to Category.WAIT_FOR_PROCESS, "IdCard2Page" to Category.WAIT_FOR_LOAD,
                "MigrationCard1Page" to Category.WAIT_FOR_LOAD, "MigrationCard2Page" to Category.WAIT_FOR_LOAD, "Selfie" to Category.WAIT_FOR_LOAD),
            repository.docs(),
        )
    }
}
