package address2

import account.BusinessActivityType
import address3.AddressHolderDone
import android.widget.TextView
import app.citizenship.Citizenship
import app.di3.ScopedStoreAccessor
import app.documents.routing.AddressInput
import app.documents.routing.OnboardingNode
import app.documents.routing.WaitingScreen
import app.rib.nodes.ScreenNode
import app.root.ProfileFailure
import app.root2.OnboardingRoute
import app.root2.SplashRoute
import app.types.AddressType
import banking.Address
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.AppSso
import server.BackendServer
import server.partnerProfile
import server.signInBySms

/**
 * Job 23 (address) as the onboarding reaches it: a signed-in user whose profile lacks an address
 * gets the address step (address2.RootAddressInputBuilder with its main screen); the address the
 * search picks shows in the field, the next button saves it at the service and the onboarding
 * moves on to the step the service's profile asks for next.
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
        signedIn(phone)
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val onboarding = landInOnboarding(activity)
        waitFor { onboarding.backstack.active.configuration is AddressInput }
        waitFor { activity.findViewById<TextView>(R.id.searchAddressEditText) != null }
        assertFalse(activity.findViewById<TextView>(R.id.nextButton).isEnabled)

        // The search hands the step's root the address the user picked.
        ScreenNewsHandler(addressStepOf(activity.rootNode)!!, 2).accept(AddressHolderDone(tverskaya))
        waitFor { activity.findViewById<TextView>(R.id.searchAddressEditText).text.toString() == tverskaya.value }
        activity.findViewById<TextView>(R.id.nextButton).performClick()

        waitFor { backend.address(phone) != null }
        assertEquals(tverskaya.fullAddress, backend.address(phone)!!["fullAddress"])
        assertEquals(tverskaya.postId, backend.address(phone)!!["fiasId"])
        // The service's profile now has the address; this new user has no partner code yet.
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
    }

    /** A user in the middle of the onboarding: the address is the step left. */
    private val profile = partnerProfile.copy(
        hasDashboardAccess = false,
        registrationStatus = BusinessActivityType.NotRegistered,
        isAddressProvided = false,
        citizenship = Citizenship.RUS,
    )

    private fun landInOnboarding(activity: RootActivity): OnboardingNode {
        val root = activity.rootNode.interactor
        waitFor { root.backstack.active.configuration != SplashRoute }
        root.feature.accept(ProfileFailure(profile))
        waitFor { root.backstack.active.configuration is OnboardingRoute }
        return find(activity.rootNode, OnboardingNode::class.java)!!
    }

    private fun signedIn(phone: String) {
        val sso = AppSso(backend, GoogleApp.mobileApp.appComponent.context).sso
        val tokens = sso.signInBySms(backend, phone, "device-1")
        ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, app.scope.Key()).ssoService().jwtRepository
            .storeTokens(tokens.accessToken, tokens.refreshToken)
    }

    private fun addressStepOf(node: ScreenNode): RootAddressInputNode? = find(node, RootAddressInputNode::class.java)

    /** The first plugin of [type] in [node]'s tree. */
    private fun <T> find(node: ScreenNode, type: Class<T>): T? =
        node.plugins.filterIsInstance(type).firstOrNull() ?: node.children.firstNotNullOfOrNull { find(it, type) }
}
