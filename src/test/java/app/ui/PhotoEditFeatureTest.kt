/*
 * Builds PhotoEditFeature straight from its parts and records its news with a TestObserver. Each
 * test accepts wishes and reads the recorded news right away, without waiting in between, so the
 * news is expected to be there as soon as accept returns.
 */
package app.ui

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import app.feature.PhotoEditFeature
import io.reactivex.Observable
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The photo edit feature as PhotoPreviewRib joins it: saving writes the edited photo and shows it,
 * a failed save shows the error, and the menu button shows the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoEditFeatureTest {

    /**
     * The first argument is the selfie flag that the ShowPhoto news has to carry.
     */
    private val state = PhotoEditState(true, Uri.parse("file:///photo.png"), "Паспорт", "Разворот")

    private fun feature() = PhotoEditFeature(
        state, null, ActionIdentity, PhotoSaver(), NoOpStateReducer(), null, PhotoEffectReducer()
    )

    @Test
    fun savingWritesThePhotoAndShowsItWithTheStatesSelfieFlag() {
        val feature = feature()
        // Subscribed before any accept, so the news from the first wish sits at index 0.
        val news = Observable.wrap(feature.news).test()
        val dir = Files.createTempDirectory("edit").toFile()

        feature.accept(SaveEditedPhoto(dir, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)))
        feature.accept(MenuSelected)

        val shown = news.values()[0] as ShowPhoto
        assertTrue(shown.isSelfie)
        val file = File(shown.editedPhotoUri.path!!)
        assertEquals(dir, file.parentFile)
        // A non-empty file shows the bitmap was actually written, not just that a path was made.
        assertTrue(file.length() > 0)
        assertSame(MenuItem.INSTANCE, news.values()[1])
    }

    @Test
    fun aFailedSaveShowsTheError() {
        val feature = feature()
        val news = Observable.wrap(feature.news).test()

        // Writing into a directory that does not exist has to fail with an IOException.
        feature.accept(SaveEditedPhoto(File("/no/such/dir"), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)))

        assertTrue((news.values().single() as ShowError).cause is java.io.IOException)
    }
}
