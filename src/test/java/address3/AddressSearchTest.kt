package address3

import app.documents.routing.citizenInOnboarding
import account.BusinessActivityType
import address2.SearchAddressScreen
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.citizenship.Citizenship
import app.documents.routing.AddressInput
import app.input2.ItemList
import app.rib.nodes.ScreenNode
import app.ui.compose.SearchRibComposeHost
import looper.MainLooperDrained
import looper.waitFor
import network.api.DadataApi
import network.api.DadataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.partnerProfile
import server.signIn

/**
 * The address search as the address step joins it: a tap on the step's search field opens the
 * suggestion search (address3.SearchAddressScreenBuilder, AddressBuilderProvider 12) as a sheet; its
 * source asks the service's suggestions (AddressSearchSource), and the suggestion picked closes the
 * sheet and fills the step's field; a city picked (no house) becomes the sheet's search text
 * instead. The source's rules: a short query is not sent, nothing found gives the "not found" row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class AddressSearchTest {

    private val backend = BackendServer()
    private val phone = "79990002525"

    @get:Rule(order = 0)
    val drained = MainLooperDrained()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    private fun source() = AddressSearchSource(
        DadataRepository(backend.signIn(phone, "device-3").createApi(DadataApi::class.java))
    )

    private fun rows(query: String): List<Any> = (source().find(query).blockingFirst() as ItemList).items

    @Test
    fun theSuggestionPickedInTheSheetFillsTheAddressStep() {
        val activity = openSheet()

        // The user types the address; the sheet lists what its source finds at the service, and
        // the user taps the first.
        val found = rows("Тверская 7").first() as AddressElement
        compose.onNodeWithTag("SearchRibField").performTextReplacement("Тверская 7")
        val row = hasText(found.address.value) and hasAnyAncestor(hasTestTag("SearchRibResults"))
        compose.waitUntil(10_000) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(row)[0].performClick()

        waitFor { addressStackOf(activity).active.configuration !is SearchAddressScreen }
        waitFor { activity.findViewById<TextView>(R.id.searchAddressEditText).text.toString() == found.address.value }
    }

    @Test
    fun aCityTappedInTheSheetBecomesTheSearchText() {
        openSheet()
        val city = rows("Москва").first { (it as AddressElement).address.house == null } as AddressElement
        compose.onNodeWithTag("SearchRibField").performTextReplacement("Москва")
        val row = hasText(city.address.value) and hasAnyAncestor(hasTestTag("SearchRibResults"))
        compose.waitUntil(10_000) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(row)[0].performClick()

        compose.waitUntil(10_000) {
            compose.onAllNodes(hasTestTag("SearchRibField") and hasText("${city.address.city}, ")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aShortQueryIsNotSentAndNothingFoundGivesTheNotFoundRow() {
        assertEquals(emptyList<Any>(), rows("Тв"))
        assertEquals(listOf(AddressNotFound), rows("Улица Несуществующая 999"))
    }

    /** A user in the middle of the onboarding: the address is the step left. */
    private val profile = partnerProfile.copy(
        hasDashboardAccess = false,
        registrationStatus = BusinessActivityType.NotRegistered,
        isAddressProvided = false,
        citizenship = Citizenship.RUS,
    )

    /** Starts the app at the address step and taps its search field, which opens the sheet. */
    private fun openSheet(): RootActivity {
        val (activity, onboarding) = citizenInOnboarding(backend, phone, profile)
        waitFor { onboarding.backstack.active.configuration is AddressInput }
        waitFor { activity.findViewById<TextView>(R.id.searchAddressEditText) != null }

        activity.findViewById<View>(R.id.searchAddressEditText).performClick()
        waitFor { searchSheetOf(activity.rootNode) != null }
        assertTrue(addressStackOf(activity).active.configuration is SearchAddressScreen)
        return activity
    }

    private fun addressStackOf(activity: RootActivity) =
        pluginOf(activity.rootNode, address2.RootAddressInputNode::class.java)!!.backstack

    private fun searchSheetOf(node: ScreenNode): SearchRibComposeHost? =
        node.host as? SearchRibComposeHost ?: node.children.firstNotNullOfOrNull { searchSheetOf(it) }
}
