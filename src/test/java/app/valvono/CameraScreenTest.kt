package app.valvono

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.camera2.CameraView
import app.camera2.PhotoCaptureCallback
import app.di.ServiceLocator
import app.di3.ScopedStoreAccessor
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.news.NewsConsumer
import app.scope.Key
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import ui.ScreenHost

/**
 * The camera screen as the upload flow's provider builds it (AddressBuilderProvider 19): the screen
 * shows the document's title; the photo the camera saves goes to the flow, and close and the rules
 * button are told to it too; without a camera device (Robolectric has none) its start and its shot
 * fail with their errors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class CameraScreenTest {

    private val news = mutableListOf<Any>()

    /**
     * CameraX's provider is one for the process: the camera a test's screen starts on resume goes on
     * starting on CameraX's own threads after a short test ends, across Robolectric's reset (which
     * clears the loopers' queues, CameraX's scheduler's too), and a later test would wait on it.
     * Shut down once each test is done, so that each test's screen starts its own.
     */
    @After
    fun releaseTheCamera() {
        // The screen's start (CameraStarter) binds on the main thread once CameraX's provider is ready: a listener
        // added after it runs after it, so the start ends within the test, not in the next one's set-up.
        val context = RuntimeEnvironment.getApplication()
        var started = false
        ProcessCameraProvider.getInstance(context).addListener({ started = true }, ContextCompat.getMainExecutor(context))
        waitFor { started }
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
    }

    @Test
    fun theShotComesBackAsAFile() {
        val screen = host()
        waitFor { screen.findViewById<TextView>(R.id.title).text.toString() == "Паспорт" }
        val camera = screen.rootRib!!.host as CameraView

        val photo = shoot(camera)

        waitFor { news.isNotEmpty() }
        assertEquals(photo, (news.single() as UriRoute).uri)
    }

    @Test
    fun closeAndTheRulesButtonAreToldToTheFlow() {
        val screen = host()
        waitFor { screen.findViewById<View>(R.id.closeButton) != null }
        screen.findViewById<View>(R.id.closeButton).performClick()
        screen.findViewById<View>(R.id.buttonRules).performClick()

        waitFor { news.size == 2 }
        assertSame(InstanceA.INSTANCE, news[0])
        assertSame(InstanceC.INSTANCE, news[1])
    }

    @Test
    fun withoutACameraDeviceTheStartAndTheShotShowTheirErrors() {
        val screen = host()
        val camera = screen.rootRib!!.host as CameraView
        // This screen's own start failed (its capture is made before the binding).
        waitFor { camera.imageCapture != null && screen.getString(R.string.photo_creating_error_init_camera_exception_title) in dialogTitles() }

        screen.findViewById<View>(R.id.imageCaptureButton).performClick()

        waitFor { screen.getString(R.string.photo_creating_error_take_photo_camera_exception_title) in dialogTitles() }
    }

    private fun dialogTitles() =
        ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(R.id.retryDocCreatingTitle)?.text?.toString() }

    /** The camera device: saves a photo as the capture asked and reports it saved. */
    private fun shoot(camera: CameraView): Uri {
        val file = Files.createTempDirectory("camera").toFile().resolve("shot.jpg")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = Uri.fromFile(file)
        PhotoCaptureCallback(camera).onImageSaved(ImageCapture.OutputFileResults(uri))
        return uri
    }

    /** Shown on screen before it resumes, as on a device, where the camera binds after that. */
    private fun host() =
        ScreenHost.of(ServiceLocator(ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()))) { components, context ->
            AddressBuilderProvider(components, NewsConsumer { news.add(it) }, 19).get()
                .build(BuildParams(DocumentInfo("Паспорт", "Разворот с фото", false), context))
        }.create().start().postCreate(null).visible().resume().get()
}
