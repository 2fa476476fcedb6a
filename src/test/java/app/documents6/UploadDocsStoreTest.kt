package app.documents6

import android.graphics.Bitmap
import android.net.Uri
import app.citizenship.Citizenship
import app.di.ServiceLocator
import app.di3.ScopedStoreAccessor
import app.docstatus.Category
import app.documents.routing.signedIn
import app.scope.Key
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.business.GoogleApp
import rx.RxTrampolines
import server.BackendServer

/**
 * The document photo step's store (UploadPhotoOfDocsStore) against the server stand-in: a photo
 * that failed to upload keeps its place and is uploaded again when its row is tapped; the
 * documents loaded again keep what this device knows of each photo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class UploadDocsStoreTest {

    /**
     * The assertions read store.state and the server right after each accept, with no waiting. The
     * store's work must therefore be done within the call under this rule.
     */
    @get:Rule
    val rx = RxTrampolines()

    private val backend = BackendServer()
    private val phone = "79990007878"

    /**
     * Sign-in first stores the tokens that the store's repositories use. The selfie is asked for
     * again only after the onboarding is filled.
     */
    @Before
    fun start() {
        backend.start()
        signedIn(backend, phone)
        backend.filledOnboarding(phone)
        backend.askDocsAgain(phone, "Selfie", "Лицо не видно")
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aFailedUploadKeepsThePhotoAndTappingItsRowUploadsItAgain() {
        val store = store()
        // Only the path exists here: the file is not written yet, so the first upload fails while
        // the row keeps this Uri.
        val photo = Files.createTempDirectory("docs").toFile().resolve("selfie.png")
        store.accept(PhotoHeader(Uri.fromFile(photo), "Selfie"))

        val failed = store.state.docsList.single { it.type == "Selfie" }
        assertTrue(failed.isError)
        assertEquals(Uri.fromFile(photo), failed.uri)

        // The same path now holds a 4×4 PNG, so the retry started by the row tap has content to
        // send.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        store.accept(SelectTypeWish("Selfie"))

        assertEquals(Category.WAIT_FOR_PROCESS, store.state.docsList.single { it.type == "Selfie" }.status)
        // The server must hold exactly the bytes of the file.
        assertArrayEquals(photo.readBytes(), backend.uploadedDoc(phone, "Selfie"))
    }

    @Test
    fun documentsLoadedAgainKeepWhatThisDeviceKnowsOfEachPhoto() {
        val store = store()
        // A path that does not exist makes the upload fail. The Load after it reloads the
        // documents from the server.
        store.accept(PhotoHeader(Uri.parse("file:///nowhere/selfie.png"), "Selfie"))
        store.accept(Load)

        val selfie = store.state.docsList.single { it.type == "Selfie" }
        assertTrue(selfie.isError)
        assertEquals("Лицо не видно", selfie.clarificationMessage)
        // No photo was picked for this type on this device, so its row has no Uri.
        assertNull(store.state.docsList.single { it.type == "PassportMainPage" }.uri)
    }

    /**
     * Builds the actor from the locator's repositories over the signed-in component. It starts the
     * bootstrapper before returning, so the bootstrapper's work is done before the test's first
     * action.
     */
    private fun store(): UploadPhotoOfDocsStore {
        val locator = ServiceLocator(ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()))
        val actor = UploadPhotoOfDocsActor(locator.documentInteractor.value, locator.promoCodeRepository.value, locator.dependency.analyticsTracker())
        return UploadPhotoOfDocsStore(UploadDocsState(Citizenship.RUS, false, false, EmptyPlaylist), actor, Bootstrapper(false))
            .also { it.bootstrapper.start() }
    }
}
