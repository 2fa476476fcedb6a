/*
 * Tests build a CyraDexStore from a FlowState, a CyraDexActor given the app's resources and a
 * recording analytics sink, and a DocumentBootstrapper. They feed it actions in the order a screen
 * would send them. They check the commands in its news, the state and the analytics events.
 * Expected titles are resolved from the same resources, so the tests hold whatever the texts say.
 * The news list is filled by a subscription made when the test is built, so its indices follow the
 * order in which the commands were published.
 */
package app.cyradex

import android.app.Application
import android.net.Uri
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.analytics2.PhotoSourceScreenEvent
import app.analytics2.UploadPhotoFromStorageEvent
import app.citizenship.Citizenship
import app.results.CameraSource
import app.results.CameraSource2
import app.results.PermissionResult
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.selnotix.sol.R

/**
 * The document photo step through the first commit's store, actor, reducer and news
 * publisher: a chosen document opens the file selector under its title, a gallery photo is shown
 * for confirmation, the camera is opened with the document's titles, and a previewed photo is
 * uploaded under the chosen type and citizenship.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentPhotoFlowTest {

    /**
     * The same resources serve the actor and the expected strings.
     */
    private val resources = RuntimeEnvironment.getApplication().resources
    private val tracked = ArrayList<AnalyticsEvent>()
    /**
     * Every dispatched event is recorded, so single() can prove that exactly one was tracked.
     */
    private val analytics = object : AnalyticsSink {
        override fun dispatchEvent(event: AnalyticsEvent) {
            tracked.add(event)
        }
    }
    /**
     * The flow starts with RUS citizenship, and the type, photo and source are all unset.
     */
    private val store = CyraDexStore(
        FlowState(null, null, null, Citizenship.RUS, false),
        CyraDexActor(resources, analytics),
        DocumentBootstrapper(true),
    )
    /**
     * news.single() after the first accept shows that the bootstrapper publishes nothing of its
     * own.
     */
    private val news = ArrayList<Command>().also { list ->
        Observable.wrap(store.news).subscribe { list.add(it) }
    }
    /**
     * Each test passes this one Uri instance, and assertSame checks that the same object travels
     * through.
     */
    private val photo = Uri.parse("content://media/external/images/media/3")

    @Test
    fun aForeignSelfieWithoutPassportIsTakenWithTheIdCard() {
        // With the same false flag, KAZ gives the ID card title and RUS gives the passport title,
        // so here citizenship alone chooses between them.
        store.accept(DocumentTypeSelected("Selfie", Citizenship.KAZ, false))
        assertEquals(resources.getString(R.string.doc_add_selfie_with_id_card), (news.single() as FileSelectorOpen).fileSelectorTitle)
        assertEquals("Selfie", store.state.lastTypeSelected)
        assertEquals(Citizenship.KAZ, store.state.citizenship)

        store.accept(DocumentTypeSelected("Selfie", Citizenship.RUS, false))
        assertEquals(resources.getString(R.string.doc_add_selfie_with_passport), (news[1] as FileSelectorOpen).fileSelectorTitle)
    }

    @Test
    fun aGalleryPhotoIsShownForConfirmationAndTracked() {
        store.accept(DocumentTypeSelected("PassportMainPage", Citizenship.RUS, false))
        // CameraSource2 with a Uri is handled as a gallery pick: the last source becomes
        // AddedPhotoSource and a storage upload event is tracked.
        store.accept(PhotoSourceSelected(CameraSource2, photo))

        // Index 0 is the FileSelectorOpen from the type selection, so the capture command is at
        // index 1.
        val shown = news[1] as DocumentCapture
        assertSame(photo, shown.photoUri)
        assertEquals(false, shown.isBack)
        assertEquals(resources.getString(R.string.take_doc_title_passport), shown.title)
        assertEquals(resources.getString(R.string.take_doc_subtitle_passport_photo_page), shown.subtitle)
        assertSame(photo, store.state.lastPhotoUri)
        assertSame(AddedPhotoSource, store.state.lastSource)
        assertTrue(tracked.single() is UploadPhotoFromStorageEvent)
    }

    @Test
    fun theCameraOpensWithTheSelfieTitlesAndThePreviewedPhotoIsUploaded() {
        store.accept(DocumentTypeSelected("Selfie", Citizenship.RUS, true))
        // Here the chosen source is a PermissionResult tagged with CameraSource, not a bare source
        // object.
        val camera = PermissionResult(0, 0, arrayOf("android.permission.CAMERA"), CameraSource)
        store.accept(PhotoSourceSelected(camera, photo))

        // The camera path publishes a retryable DocumentInvalid command with the selfie title and
        // sets the last source to DetailsSource.
        val opened = news[1] as DocumentInvalid
        assertEquals(resources.getString(R.string.take_doc_title_selfie_with_passport), opened.title)
        assertEquals(true, opened.isRetryable)
        assertSame(DetailsSource, store.state.lastSource)
        assertTrue(tracked.single() is PhotoSourceScreenEvent)

        // The upload command carries the document type selected earlier, together with the
        // previewed Uri.
        store.accept(PhotoPreview(photo))
        val upload = news[2] as CitizenshipPhoto
        assertEquals("Selfie", upload.type)
        assertSame(photo, upload.photoUri)
    }
}
