package app.load

import android.app.Application
import android.net.Uri
import android.os.Parcelable
import app.citizenship.Citizenship
import app.photoupload.PhotoFromCamera
import app.photoupload.StrategyPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import photopreview.PhotoPreviewPayload
import parcels.throughParcel

/**
 * The document upload step's back stack is saved with its screens: the camera with the
 * document's titles, the photo preview with its photo, the photo confirmation with its photo, and the upload list with the citizenship,
 * residence permit and passport choice it was opened for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadScreensParcelTest {

    @Test
    fun theCameraAndThePreviewComeBackWithTheirDocument() {
        val camera = OpenCamera(true, "Селфи с паспортом", "Держите паспорт у лица")
        assertEquals(camera, throughParcel(camera))

        val preview = PhotoPreview(PhotoPreviewPayload(false, Uri.parse("content://photos/5"), "Паспорт", "Страница с фото"))
        assertEquals(preview, throughParcel(preview))

        val confirmation = ConfirmUploadingPhoto(StrategyPayload(PhotoFromCamera(true, Uri.parse("content://photos/6"), Citizenship.ARM, false)))
        assertEquals(confirmation, throughParcel(confirmation))
    }

    @Test
    fun theUploadListKeepsWhatItWasOpenedFor() {
        val first = UploadPhotoOfDocsScreen(UploadDocuments(3, 5, Citizenship.KGZ, true, false))
        val back = throughParcel(first) as UploadPhotoOfDocsScreen
        assertEquals(first, back)
        assertEquals(Citizenship.KGZ, back.payload.getResult())
        assertTrue(back.payload.isReady())

        val again = UploadPhotoOfDocsScreen(ReUploadDocuments(Citizenship.ARM, false, true))
        val restored = throughParcel(again) as UploadPhotoOfDocsScreen
        assertEquals(again, restored)
        assertTrue(restored.payload.isCancelled())
    }
}
