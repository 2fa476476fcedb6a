package address2

import app.documents.routing.citizenInOnboarding
import account.BusinessActivityType
import address3.AddressHolder
import address3.AddressHolderDone
import android.view.View
import android.widget.TextView
import app.citizenship.Citizenship
import app.documents.routing.AddressInput
import app.documents.routing.WaitingScreen
import app.rib.nodes.ScreenNode
import app.types.AddressType
import banking.Address
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.onboarding.ribs.databinding.ManualAddressInputBinding
import app.onboarding.address.ManualAddressInputView
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.partnerProfile
import registration2.pluginOf

/**
 * The address step as the onboarding reaches it: a signed-in user whose profile lacks an address
 * gets the address step (address2.RootAddressInputBuilder with its main screen); the address the
 * search picks shows in the field, the next button saves it at the service and the onboarding
 * leaves the step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class AddressStepTest {

    private val backend = BackendServer()
    private val phone = "79990002323"

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    /** One of the service's suggestions for "Тверская 7", as the address search gives it. */
    private val tverskaya = Address(
        "b502ae45-897e-4b6f-9776-6ff49740b537", AddressType.HOUSE, "г Москва, ул Тверская, д 7",
        "г Москва, ул Тверская, д 7", "Москва", "Москва", "Тверская", "7", null, null,
        "a2c1c0fb-e4a6-4a67-9d3a-b6a8b1f0d0d2",
    )

    @Test
    fun thePickedAddressIsSavedAtTheServerAndTheOnboardingMovesOn() {
        val (activity, onboarding) = citizenInOnboarding(backend, phone, profile)
        waitFor { onboarding.backstack.active.configuration is AddressInput }
        waitFor { activity.findViewById<TextView>(R.id.searchAddressEditText) != null }

        // The search hands the step's root the address the user picked.
        val step = addressStepOf(activity.rootNode)!!
        val told = ArrayList<Any>()
        io.reactivex.Observable.wrap(step.feature.news).subscribe { told.add(it!!) }
        ScreenNewsHandler(step, 2).accept(AddressHolderDone(tverskaya))
        waitFor { activity.findViewById<TextView>(R.id.searchAddressEditText).text.toString() == tverskaya.value }
        val screen = activity.findViewById<View>(R.id.searchAddressLayout).parent as View
        screen.findViewById<View>(R.id.nextButton).performClick()

        runCatching { waitFor { backend.address(phone) != null } }
            .onFailure { throw AssertionError("not saved; the save told " + told.map { (it as? onboarding.address.mvi.ShowError)?.cause ?: it }, it) }
        assertEquals(tverskaya.fullAddress, backend.address(phone)!!["fullAddress"])
        assertEquals(tverskaya.postId, backend.address(phone)!!["fiasId"])
        // The step is done: the onboarding asks the server's profile again and shows the step it says is next;
        // the server knows of no partner code for the user, so that is the waiting screen.
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
    }

    @Test
    fun anAddressTypedInTheManualFormIsSavedWithoutAFiasId() {
        val (activity, onboarding) = citizenInOnboarding(backend, phone, profile)
        waitFor { onboarding.backstack.active.configuration is AddressInput }
        waitFor { addressStepOf(activity.rootNode) != null }

        // The search hands the step's root the wish to type the address by hand: the manual form
        // (app.address2.ManualAddressInputBuilder, AddressBuilderProvider 13) opens as a sheet.
        ScreenNewsHandler(addressStepOf(activity.rootNode)!!, 2).accept(AddressHolder(tverskaya))
        waitFor { manualFormOf(activity.rootNode) != null }
        val form = manualFormOf(activity.rootNode)!!.binding as ManualAddressInputBinding
        // Nothing typed: the form can't go on.
        assertFalse(form.nextButton.isEnabled)
        form.addressEditText.setText("г Тверь, ул Советская, д 1")
        waitFor { form.nextButton.isEnabled }
        form.nextButton.performClick()

        waitFor { backend.address(phone) != null }
        assertEquals("г Тверь, ул Советская, д 1", backend.address(phone)!!["fullAddress"])
        assertNull(backend.address(phone)!!["fiasId"])
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
    }

    private fun manualFormOf(node: ScreenNode): ManualAddressInputView? =
        node.host as? ManualAddressInputView ?: node.children.firstNotNullOfOrNull { manualFormOf(it) }

    /** A user in the middle of the onboarding: the address is the step left. */
    private val profile = partnerProfile.copy(
        hasDashboardAccess = false,
        registrationStatus = BusinessActivityType.NotRegistered,
        isAddressProvided = false,
        citizenship = Citizenship.RUS,
    )

    private fun addressStepOf(node: ScreenNode): RootAddressInputNode? = pluginOf(node, RootAddressInputNode::class.java)
}
