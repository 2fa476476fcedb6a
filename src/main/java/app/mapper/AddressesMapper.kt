/*
 * Turns an address search response into Address models, one per entry of its value list and in the
 * same order.
 */
package app.mapper

import app.types.AddressType
import banking.Address
import ru.mirorio.onboarding.ribs.repository.dto.FindAddressesResponseDto

class AddressesMapper : (FindAddressesResponseDto) -> List<Address> {

    override operator fun invoke(dto: FindAddressesResponseDto): List<Address> {
        return dto.value.map {
            it.run {
                // The level is matched against the text form of each AddressType code, so a code
                // of 7 matches only "7", not "07"; no match, including a null level, gives
                // FOREIGN_OR_EMPTY. The entry's fullAddress goes into value and its suggestAddress
                // into fullAddress.
                fiasId.let { id ->
                    Address(
                        postId = id,
                        level = AddressType.values().find { type ->
                            type.code.toString() == fiasLevel
                        } ?: AddressType.FOREIGN_OR_EMPTY,
                        value = fullAddress,
                        fullAddress = suggestAddress,
                        region = region,
                        city = city,
                        street = street,
                        house = house,
                        building = building,
                        apartment = apartment,
                        streetId = streetFiasId
                    )
                }
            }
        }
    }
}
