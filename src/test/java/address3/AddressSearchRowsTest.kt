package address3

import android.app.Application
import app.mapper.AddressesMapper
import app.ui.compose.ItemActions
import network.api.DadataApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.onboarding.ribs.repository.dto.FindAddressesRequestDto
import server.BackendServer
import server.signIn

/**
 * The address search: the first commit's result rows for what the address service finds. A
 * found address with a house is picked when tapped; one without a house (a city) becomes the
 * prefix of the next search instead; nothing found gives one "not found" row, which is picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressSearchRowsTest {
    private val backend = BackendServer()
    private val picked = mutableListOf<Any>()
    private val prefixes = mutableListOf<Any>()
    private val actions = ItemActions({ picked.add(it) }, { prefixes.add(it) })

    @After
    fun stop() = backend.shutdown()

    @Test
    fun tappingARowPicksItOrNarrowsTheSearch() {
        val api = backend.signIn("79123456793", "device-13").createApi(DadataApi::class.java)
        val rows = { query: String ->
            AddressListMapper(api.findAddresses(FindAddressesRequestDto(query, 30, true)).map { AddressesMapper()(it) }
                .blockingFirst()).items.map { it as ViewEvent }
        }

        val moscow = rows("Москва")
        val city = moscow.first { (it as AddressElement).address.house == null }
        val house = moscow.first { (it as AddressElement).address.house == "7" }
        ItemClickLambda(0, actions, city)()
        ItemClickLambda(0, actions, house)()
        assertEquals(listOf("Москва, "), prefixes)
        assertEquals(listOf<Any>(house), picked)

        val nothing = rows("Владивосток").single()
        assertSame(AddressNotFound, nothing)
        ItemClickLambda(1, actions, nothing)()
        assertSame(AddressNotFound, picked.last())
    }
}
