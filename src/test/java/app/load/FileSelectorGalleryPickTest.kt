package app.load

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di3.ScopedStoreAccessor
import app.documents.routing.ReUploadDocuments
import app.documents.routing.landInOnboarding
import app.documents.routing.signedIn
import app.scope.Key
import component.holder.profileRepositoryOf
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.file_selector.view.PhotoPickerTransparentActivity
import ru.selnotix.sol.R
import server.BackendServer

/**
 * Job 27 (file selector) as the document photo upload opens it: a document's add opens the
 * selector (app.core.FileSelectorRib) with its sources (camera, gallery); the gallery starts the
 * photo picker, and the photo it returns comes back to the upload, which shows it for preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class FileSelectorGalleryPickTest {

    private val backend = BackendServer()
    private val phone = "79990005757"
    private val photo = Uri.parse("content://media/picker/0/images/7")

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aGalleryPhotoComesBackToTheUploadForPreview() {
        signedIn(backend, phone)
        backend.filledOnboarding(phone)
        backend.askDocsAgain(phone, "Selfie", "Лицо не видно")
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val profile = profileRepositoryOf(ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key())).loadProfile().blockingFirst()
        val onboarding = landInOnboarding(activity, profile)
        waitFor { onboarding.backstack.active.configuration is ReUploadDocuments }
        val docs = activity.findViewById<RecyclerView>(R.id.photoOfDocsRecycler)
        waitFor { docs.childCount > 0 }
        docs.getChildAt(0).findViewById<View>(R.id.container).performClick()

        // The sources sheet: camera and gallery, one row each.
        waitFor { activity.findViewById<RecyclerView>(R.id.verticalList)?.adapter?.itemCount == 2 }
        val sources = activity.findViewById<RecyclerView>(R.id.verticalList)
        sources.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        sources.layout(0, 0, 1080, 4000)
        sources.getChildAt(1).performClick()

        val shadow = shadowOf(activity)
        waitFor { shadow.peekNextStartedActivityForResult() != null }
        val picker = shadow.nextStartedActivityForResult
        assertEquals(PhotoPickerTransparentActivity::class.java.name, picker.intent.component!!.className)
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))

        val upload = pluginOf(activity.rootNode, UploadDocumentsNode::class.java)!!
        waitFor { upload.backstack.active.configuration is PhotoPreview }
        assertEquals(photo, (upload.backstack.active.configuration as PhotoPreview).payload.photoUri)
    }
}
