package app.load

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialog
import app.documents.routing.OnboardingNode
import app.documents.routing.ReUploadDocuments
import app.documents.routing.WaitingScreen
import app.documents.routing.landInOnboarding
import app.documents.routing.serverProfile
import app.documents.routing.signedIn
import app.upload.PhotoPicked
import java.io.File
import java.nio.file.Files
import looper.waitFor
import modal.ModalDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.file_selector.view.PhotoPickerTransparentActivity
import ru.selnotix.sol.R
import server.BackendServer
import uploaddoc.UploadDocInstructionsView

/**
 * The document photo upload as the onboarding reaches it: the service asks for the selfie
 * again, the onboarding opens the upload root (UploadPhotoOfDocsRootRibBuilder) on the documents
 * screen, which lists the three documents and why the selfie is asked for; the photo the preview and its
 * confirmation hand on (as the root hands it to the screen) is uploaded, continue is enabled, and
 * continue moves the onboarding on to the service's check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class DocumentPhotoUploadTest {

    private val backend = BackendServer()
    private val phone = "79990005656"

    private val photo: File = Files.createTempDirectory("upload").toFile().resolve("selfie.png").also { file ->
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aSelfieAskedForAgainIsUploadedAndTheOnboardingMovesOn() {
        val (activity, onboarding) = selfieAskedAgain(phone)
        waitFor { activity.findViewById<TextView>(R.id.description)?.text?.contains("Селфи с паспортом: лицо не видно") == true }
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.photoOfDocsRecycler).adapter!!.itemCount)
        val continueButton = activity.findViewById<View>(R.id.buttonContinue)
        assertFalse(continueButton.isEnabled)

        pluginOf(activity.rootNode, UploadDocumentsNode::class.java)!!.uploadConsumer.accept(PhotoPicked(Uri.fromFile(photo), "Selfie"))
        waitFor { continueButton.isEnabled }
        assertArrayEquals(photo.readBytes(), backend.uploadedDoc(phone, "Selfie"))

        continueButton.performClick()
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
    }

    /**
     * The screen on a phone: each document is a row as wide as the list, one under the other, with continue
     * under the list and on the screen; the residence permit's choice stays hidden where the screen does not offer it.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theDocumentsLieOneUnderAnotherAboveContinueAndTheResidenceChoiceStaysHidden() {
        val (activity) = selfieAskedAgain("79990005959")
        val docs = activity.findViewById<RecyclerView>(R.id.photoOfDocsRecycler)
        waitFor { docs.childCount == 3 }
        val rows = (0 until docs.childCount).map { docs.getChildAt(it) }
        for (row in rows) assertEquals(docs.width, row.findViewById<View>(R.id.container).width)
        rows.zipWithNext { above, below -> assertTrue(above.bottom <= below.top) }
        val continueButton = activity.findViewById<View>(R.id.buttonContinue)
        assertTrue(docs.top + rows.last().bottom <= continueButton.top)
        val inWindow = IntArray(2).also { continueButton.getLocationInWindow(it) }
        assertTrue(inWindow[1] + continueButton.height <= activity.window.decorView.height)
        assertFalse(activity.findViewById<View>(R.id.tvNoResidence).isShown)
        assertFalse(activity.findViewById<View>(R.id.tvYesResidence).isShown)
    }

    /**
     * A Belarusian citizen asked for the documents: each of the pages the service asks for shows under its
     * document's name, and once they are all in, continue moves the onboarding on to the service's check.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aForeignerIsAskedForEachPageByNameAndMovesOnOnceAllAreIn() {
        val phone = "79990006060"
        val (activity, onboarding) = onTheUpload(phone) {
            backend.state.accountByPhone(phone)!!.apply {
                citizenship = "BY"
                docs.clear()
                onboardStatus = "InfoClarification"
            }
        }
        val docs = activity.findViewById<RecyclerView>(R.id.photoOfDocsRecycler)
        waitFor { docs.childCount == 5 }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals(
            listOf(
                R.string.doc_name_id_card to R.string.doc_description_id_card_1_page,
                R.string.doc_name_id_card to R.string.doc_description_id_card_2_page,
                R.string.doc_name_migration_cart to R.string.doc_description_migration_cart_1_page,
                R.string.doc_name_migration_cart to R.string.doc_description_migration_cart_2_page,
                R.string.doc_name_selfie_with_passport to R.string.doc_description_selfie_with_passport,
            ).map { (name, page) -> activity.getString(name) to activity.getString(page) },
            (0 until 5).map { docs.getChildAt(it) }.map { text(it, R.id.cydaVexTitle) to text(it, R.id.cydaVexSubtitle) },
        )

        val upload = pluginOf(activity.rootNode, UploadDocumentsNode::class.java)!!
        val continueButton = activity.findViewById<View>(R.id.buttonContinue)
        for (type in listOf("IdCard1Page", "IdCard2Page", "MigrationCard1Page", "MigrationCard2Page", "Selfie")) {
            assertFalse(continueButton.isEnabled)
            upload.uploadConsumer.accept(PhotoPicked(Uri.fromFile(photo), type))
            waitFor { backend.uploadedDoc(phone, type) != null }
        }
        waitFor { continueButton.isEnabled }
        continueButton.performClick()
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
    }

    /**
     * A photo's delete is asked about first: a photo that uploaded well with "Удалить фото?", where cancel keeps it
     * and delete takes it off the service; a photo whose upload failed with the upload error's words.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aDeleteIsAskedAboutWithTheUploadErrorsWordsOnlyForAFailedPhoto() {
        val phone = "79990006161"
        val (activity) = selfieAskedAgain(phone)
        val upload = pluginOf(activity.rootNode, UploadDocumentsNode::class.java)!!
        val docs = activity.findViewById<RecyclerView>(R.id.photoOfDocsRecycler)
        waitFor { docs.childCount == 3 }
        fun deleteAsks(row: Int): ModalDialog {
            waitFor { docs.getChildAt(row).findViewById<View>(R.id.btnDelete).isShown }
            docs.getChildAt(row).findViewById<View>(R.id.btnDelete).performClick()
            val dialog = ShadowDialog.getLatestDialog() as ModalDialog
            // Delete and cancel side by side.
            val (delete, cancel) = listOf(R.id.buttonNegative, R.id.buttonNeutral).map { dialog.findViewById<View>(it) }
            waitFor { delete.width > 0 }
            assertTrue(delete.right <= cancel.left && delete.top == cancel.top)
            return dialog
        }
        fun ModalDialog.words() = listOf(R.id.dialogHeader, R.id.mainText).map { findViewById<TextView>(it).text.toString() }

        // The rows in the service's order: the passport's main page, its registration page, the selfie.
        val selfie = 2
        upload.uploadConsumer.accept(PhotoPicked(Uri.fromFile(photo), "Selfie"))
        waitFor { backend.uploadedDoc(phone, "Selfie") != null }
        deleteAsks(selfie).apply {
            assertEquals(listOf(activity.getString(R.string.attach_docs_delete_dialog_title), activity.getString(R.string.attach_docs_delete_dialog_message)), words())
            findViewById<View>(R.id.buttonNeutral).performClick()
        }
        assertTrue(backend.uploadedDoc(phone, "Selfie") != null)
        deleteAsks(selfie).findViewById<View>(R.id.buttonNegative).performClick()
        waitFor { backend.uploadedDoc(phone, "Selfie") == null }

        upload.uploadConsumer.accept(PhotoPicked(Uri.fromFile(File(photo.parentFile, "missing.png")), "PassportMainPage"))
        waitFor { docs.getChildAt(0).findViewById<View>(R.id.iconRepeat).isShown }
        assertEquals(listOf(activity.getString(R.string.attach_docs_error_title), activity.getString(R.string.attach_docs_error_message)), deleteAsks(0).words())
    }

    /**
     * The file selector as the upload opens it: a document's add opens the selector
     * (app.core.FileSelectorRib) with its sources (camera, gallery); the gallery starts the photo
     * picker, and the photo it returns comes back to the upload, which shows it for preview.
     */
    @Test
    fun aGalleryPhotoPickedInTheFileSelectorComesBackToTheUploadForPreview() {
        val picked = Uri.parse("content://media/picker/0/images/7")
        val (activity) = selfieAskedAgain("79990005757")
        sourcesOfTheFirstDocument(activity).getChildAt(1).performClick()

        val shadow = shadowOf(activity)
        waitFor { shadow.peekNextStartedActivityForResult() != null }
        val picker = shadow.nextStartedActivityForResult
        assertEquals(PhotoPickerTransparentActivity::class.java.name, picker.intent.component!!.className)
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))

        val upload = pluginOf(activity.rootNode, UploadDocumentsNode::class.java)!!
        waitFor { upload.backstack.active.configuration is PhotoPreview }
        assertEquals(picked, (upload.backstack.active.configuration as PhotoPreview).payload.photoUri)
        // The photo rules open with the preview, as wide as the screen.
        val rules = ShadowDialog.getLatestDialog() as UploadDocInstructionsView
        waitFor { rules.window!!.decorView.width > 0 }
        assertEquals(activity.window.decorView.width, rules.window!!.decorView.width)
    }

    /**
     * The camera's permission refused: the selector says which permission it needs (the camera's and
     * the storage's) and offers the app's settings.
     */
    @Test
    fun aRefusedCameraPermissionIsExplainedWithTheWayToTheAppsSettings() {
        val (activity) = selfieAskedAgain("79990005858")
        sourcesOfTheFirstDocument(activity).getChildAt(0).performClick()

        val shadow = shadowOf(activity)
        waitFor { shadow.lastRequestedPermission != null }
        val asked = shadow.lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })

        waitFor { ShadowDialog.getLatestDialog() is ConfirmDialog }
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        val permission = activity.getString(R.string.alert_dialog_permission_request_camera_and_storage)
        assertEquals(activity.getString(R.string.alert_dialog_permission_denied_title, permission), dialog.title)
        dialog.positiveButton!!.listener!!.onClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.nextStartedActivity.action)
    }

    /** The selector's sources sheet (camera and gallery, one row each) for the first document's add. */
    private fun sourcesOfTheFirstDocument(activity: RootActivity): RecyclerView {
        val docs = activity.findViewById<RecyclerView>(R.id.photoOfDocsRecycler)
        waitFor { docs.childCount > 0 }
        // A person taps the document's title: the row's clickable container holds it.
        (docs.getChildAt(0).findViewById<View>(R.id.cydaVexTitle).parent as View).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.verticalList)?.adapter?.itemCount == 2 }
        val sources = activity.findViewById<RecyclerView>(R.id.verticalList)
        sources.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        sources.layout(0, 0, 1080, 4000)
        return sources
    }

    /** A signed-in user ([phone]) whose selfie the service asks for again, on the onboarding's upload. */
    private fun selfieAskedAgain(phone: String): Pair<RootActivity, OnboardingNode> =
        onTheUpload(phone) { backend.askDocsAgain(phone, "Selfie", "Лицо не видно") }

    /** A signed-in user ([phone]) with the onboarding filled, whom [askAgain] has asked for documents, on the upload. */
    private fun onTheUpload(phone: String, askAgain: () -> Unit): Pair<RootActivity, OnboardingNode> {
        signedIn(backend, phone)
        backend.filledOnboarding(phone)
        askAgain()
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val profile = serverProfile()
        val onboarding = landInOnboarding(activity, profile)
        waitFor { onboarding.backstack.active.configuration is ReUploadDocuments }
        return activity to onboarding
    }
}
