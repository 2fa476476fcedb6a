/*
 * Hosts the photo preview screen that AddressBuilderProvider with index 20 builds, inside a
 * ScreenHost activity over a new service locator. Every news item the screen sends is recorded.
 * The photo to preview is a tiny PNG written to a temporary directory. The tests wait for the
 * title, the crop view or the buttons to be ready before clicking, and then wait for the news.
 */
package photopreview

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.di.ServiceLocator
import app.di3.ScopedStoreAccessor
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.news.NewsConsumer
import app.scope.Key
import com.lyft.android.scissors.CropView
import java.io.File
import java.nio.file.Files
import looper.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import ui.ScreenHost

/**
 * The photo preview as the upload flow's provider builds it (AddressBuilderProvider 20): the
 * photo shows with its title; continue saves the photo as framed in the crop view and hands the
 * saved copy on with the selfie flag; close and the guidelines button go back to the flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class PhotoPreviewTest {

    private val news = mutableListOf<Any>()

    /**
     * An 8x8 ARGB bitmap is compressed to PNG at quality 100, in a new temporary directory for
     * each test instance.
     */
    private val photo: Uri = Files.createTempDirectory("preview").toFile().resolve("selfie.png").let { file ->
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Uri.fromFile(file)
    }

    @Test
    fun continueSavesThePhotoAsFramedAndHandsItOn() {
        val screen = host()
        waitFor { screen.findViewById<TextView>(R.id.previewTitle).text.toString() == "Селфи с паспортом" }
        // Continue is clicked only once the crop view can produce a crop, so there is a framed
        // image to save.
        waitFor { screen.findViewById<CropView>(R.id.photoPreview).crop() != null }
        screen.findViewById<View>(R.id.buttonContinue).performClick()

        waitFor { news.isNotEmpty() }
        // Exactly one news item arrives, and it is the edited photo payload.
        val saved = news.single() as EditedPhotoPayload
        // The flag is true because the payload was built with true as its first argument.
        assertTrue(saved.selfie)
        val file = File(saved.editedPhotoUri.path!!)
        // The saved copy is not empty and is a different file from the source photo.
        assertTrue(file.length() > 0 && file != File(photo.path!!))
    }

    @Test
    fun closeAndTheGuidelinesButtonGoBackToTheFlow() {
        val screen = host()
        // The test waits until the guidelines button exists before clicking anything.
        waitFor { screen.findViewById<View>(R.id.buttonRules) != null }
        screen.findViewById<View>(R.id.buttonPreviewClose).performClick()
        screen.findViewById<View>(R.id.buttonRules).performClick()

        // Each click publishes one news item, in click order.
        waitFor { news.size == 2 }
        assertEquals(listOf<Any>(SelfieClosed, SelfieInstructionsRequested), news)
    }

    /**
     * The payload carries the selfie flag, the photo, the title and a subtitle. setup() takes the
     * host activity through its start.
     */
    private fun host() =
        ScreenHost.of(ServiceLocator(ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()))) { components, context ->
            AddressBuilderProvider(components, NewsConsumer { news.add(it) }, 20).get()
                .build(BuildParams(PhotoPreviewPayload(true, photo, "Селфи с паспортом", "Лицо и разворот видны"), context))
        }.setup().get()
}
