/*
 * Each test hosts the screen with ScreenHost over a new ServiceLocator keyed by a fresh Key. It
 * builds the screen with ConfirmUploadingPhotoBuilder, whose news go into the list. It then waits
 * for the rules list, taps one button and expects exactly one news item.
 */
package app.photoupload

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.citizenship.Citizenship
import app.di.ServiceLocator
import app.di3.ScopedStoreAccessor
import app.download.BuildParams
import app.news.NewsConsumer
import app.scope.Key
import looper.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import ui.ScreenHost

/**
 * The photo confirmation: the screen shows the photo beside a sample and the rules it is
 * checked against (four for a camera photo, three for one from the gallery); continue hands the
 * photo on, back asks for another one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class ConfirmUploadingPhotoTest {

    /**
     * JUnit gives each test a new instance, so the list starts empty and single() proves exactly
     * one item arrived.
     */
    private val news = mutableListOf<Any>()
    private val photo = Uri.parse("content://photos/passport.jpg")

    @Test
    fun aCameraPhotoIsCheckedAgainstFourRulesAndContinueHandsItOn() {
        val screen = host(PhotoFromCamera(false, photo, Citizenship.RUS, false))

        // The rules adapter may be filled after the screen is up, so the count is polled rather
        // than read once.
        waitFor { screen.findViewById<RecyclerView>(R.id.rulesOfVeldeZoRecyclerView).adapter?.itemCount == 4 }
        assertEquals(
            screen.getString(R.string.confirm_uploading_doc_from_camera_title),
            screen.findViewById<Toolbar>(R.id.confirmUploadingPhotoToolbar).title.toString()
        )
        screen.findViewById<View>(R.id.buttonContinue).performClick()

        // The click's news can arrive later, so it is polled for.
        waitFor { news.isNotEmpty() }
        // PhotoPicked must carry the same Uri the source was built with.
        assertEquals(photo, (news.single() as PhotoPicked).photoUri)
    }

    @Test
    fun aGalleryPhotoHasThreeRulesAndBackAsksForAnotherPhoto() {
        val screen = host(PhotoFromGallery(false, photo, Citizenship.KAZ, true))

        // A gallery source yields three rules where a camera source yields four.
        waitFor { screen.findViewById<RecyclerView>(R.id.rulesOfVeldeZoRecyclerView).adapter?.itemCount == 3 }
        assertEquals(
            screen.getString(R.string.confirm_uploading_doc_from_gallery_back_button),
            screen.findViewById<TextView>(R.id.buttonBack).text.toString()
        )
        screen.findViewById<View>(R.id.buttonBack).performClick()

        waitFor { news.isNotEmpty() }
        // OpenFileSelector is a single object, so identity is checked.
        assertSame(OpenFileSelector, news.single())
    }

    /**
     * A new screen is built per call: the source goes into BuildParams inside StrategyPayload, and
     * get() returns the hosted screen whose views the tests look up.
     */
    private fun host(source: ImageSource) =
        ScreenHost.of(ServiceLocator(ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()))) { components, context ->
            ConfirmUploadingPhotoBuilder(components, NewsConsumer { news.add(it) })
                .build(BuildParams(StrategyPayload(source), context))
        }.setup().get()
}
