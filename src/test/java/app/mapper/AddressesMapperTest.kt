package app.mapper

import app.types.AddressType
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.mirorio.onboarding.ribs.repository.dto.AddressResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.FindAddressesResponseDto

/**
 * An address suggestion's exactness is its FIAS level; a level the app does not know, or none,
 * counts as a foreign or empty address.
 */
class AddressesMapperTest {

    private fun suggestion(level: String) = AddressResponseDto(
        fiasId = "id-$level", fiasLevel = level, fullAddress = "г Москва, ул Тверская, д 1",
        suggestAddress = "125009, г Москва, ул Тверская, д 1", region = "Москва", city = "Москва",
        street = "Тверская", house = "1", building = null, apartment = null, streetFiasId = "street",
    )

    @Test
    fun levelComesFromTheFiasLevelAndAnUnknownOneIsForeignOrEmpty() {
        val addresses = AddressesMapper()(FindAddressesResponseDto(listOf(suggestion("8"), suggestion("7"), suggestion("-1"), suggestion("08"))))

        assertEquals(
            listOf(AddressType.HOUSE, AddressType.STREET, AddressType.FOREIGN_OR_EMPTY, AddressType.FOREIGN_OR_EMPTY),
            addresses.map { it.level },
        )
        assertEquals("125009, г Москва, ул Тверская, д 1", addresses.first().fullAddress)
    }
}
