package app.documents.routing

import address2.RootAddressInputNode
import address2.ScreenNewsHandler
import address3.AddressHolderDone
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bankinput.MainBankDataInputNode
import app.citizenship.Citizenship
import app.di3.ScopedStoreAccessor
import app.load.UploadDocumentsNode
import app.ralreza.installTaxApp
import app.root2.DashboardRoute
import app.scope.Key
import app.types.AddressType
import app.upload.PhotoPicked
import bank.search.FoundBankItem
import banking.Address
import component.holder.profileRepositoryOf
import fieldpair.FieldName
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import looper.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import ui.laidOut

/**
 * From end to end: a new user, signed in, goes through the onboarding's steps in the order
 * its root (RootOnboardingActor) works them out from the server's profile, each step's news taking
 * it on to the next, while the service moves its stages, until the dashboard opens. The steps
 * themselves are tested on their own; here only the transitions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class, qualifiers = "w400dp-h2000dp")
class OnboardingWalkTest {

    private val backend = BackendServer()
    private val phone = "79990007878"

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aNewUserGoesThroughEveryStepToTheDashboard() {
        signedIn(backend, phone)
        // The profile the app loaded at the sign-in, before the registration's promo code and region
        // steps (tested on their own), which the app's own calls make here.
        val profile = serverProfile()
        val registration = ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key())
        profileRepositoryOf(registration).applyPromoCode("240517").blockingAwait()
        registration.selfEmployedRepository().saveRegion("45000000").blockingAwait()
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        val activity = controller.get()
        val onboarding = landInOnboarding(activity, profile)
        fun next() = activity.findViewById<View>(R.id.nextEventButton).also { b -> waitFor { b.isEnabled } }.performClick()

        // Citizenship.
        waitFor { onboarding.backstack.active.configuration is ChooseCitizenship }
        waitFor { (activity.findViewById<RecyclerView>(R.id.citizenshipRecycler)?.adapter?.itemCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.citizenshipRecycler).laidOut()
        (0 until list.childCount).map { list.getChildAt(it) as RadioButton }.single { it.text == Citizenship.RUS.title }.performClick()
        next()

        // Address: the search hands the step the address picked.
        waitFor { onboarding.backstack.active.configuration is AddressInput }
        waitFor { pluginOf(activity.rootNode, RootAddressInputNode::class.java) != null }
        ScreenNewsHandler(pluginOf(activity.rootNode, RootAddressInputNode::class.java)!!, 2).accept(AddressHolderDone(address))
        waitFor { activity.findViewById<TextView>(R.id.searchAddressEditText).text.toString() == address.value }
        (activity.findViewById<View>(R.id.searchAddressLayout).parent as View).findViewById<View>(R.id.nextButton).performClick()

        // Bank data: the bank search hands the form the bank picked.
        waitFor { onboarding.backstack.active.configuration is BankDataInput }
        waitFor { activity.findViewById<TextView>(R.id.bankEditText) != null }
        pluginOf(activity.rootNode, MainBankDataInputNode::class.java)!!.handleBankSearchNews(FoundBankItem(FieldName("ПАО Сбербанк", "044525225")))
        activity.findViewById<EditText>(R.id.accountEditText).setText("40817810899910004312")
        // The data in, the service asks for the documents' photos on its own.
        next()

        // Document photos: each photo the preview confirms is uploaded; continue hands them to the service's check.
        waitFor { onboarding.backstack.active.configuration is ReUploadDocuments }
        waitFor { (activity.findViewById<RecyclerView>(R.id.photoOfDocsRecycler)?.adapter?.itemCount ?: 0) == 3 }
        val upload = pluginOf(activity.rootNode, UploadDocumentsNode::class.java)!!
        for (type in listOf("PassportMainPage", "PassportRegistrationPage", "Selfie")) {
            upload.uploadConsumer.accept(PhotoPicked(photo, type))
            waitFor { backend.state.accountByPhone(phone)!!.docs.containsKey(type) }
        }
        activity.findViewById<View>(R.id.buttonContinue).also { b -> waitFor { b.isEnabled } }.performClick()
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }

        // The service's check done, it waits for the tax-service app's access; the waiting screen asks
        // again once its 30 seconds are up.
        backend.moveOnboarding(phone, "FnsPermissionsApproval")
        installTaxApp()
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        waitFor { onboarding.backstack.active.configuration == PlaceholderSlots }
        waitFor { activity.findViewById<View>(R.id.soldaNiaInputDescription) != null }
        next()
        backend.giveAccessInTaxApp(phone)
        controller.pause().resume()
        waitFor { activity.findViewById<TextView>(R.id.nextEventButton).text == activity.getString(R.string.my_tax_give_access_access_was_given) }
        next()

        // Registered: the onboarding hands the profile to the root, which opens the dashboard.
        waitFor { activity.rootNode.interactor.backstack.active.configuration is DashboardRoute }
    }

    /** One of the service's suggestions for "Тверская 7", as the address search gives it. */
    private val address = Address(
        "b502ae45-897e-4b6f-9776-6ff49740b537", AddressType.HOUSE, "г Москва, ул Тверская, д 7",
        "г Москва, ул Тверская, д 7", "Москва", "Москва", "Тверская", "7", null, null,
        "a2c1c0fb-e4a6-4a67-9d3a-b6a8b1f0d0d2",
    )

    private val photo: Uri = Uri.fromFile(Files.createTempDirectory("walk").toFile().resolve("photo.png").also { file: File ->
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    })
}
