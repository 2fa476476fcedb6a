/*
 * Maps each region item to a MunicipalityInfo that holds only its name and oktmo value, keeping
 * the order.
 */
package app.mapper

import banking.MunicipalityInfo
import ru.mirorio.onboarding.ribs.repository.dto.RegionResponseDto

class RegionsMapper : (RegionResponseDto) -> List<MunicipalityInfo> {

    override fun invoke(dto: RegionResponseDto): List<MunicipalityInfo> {
        return dto.value.items.map {
            MunicipalityInfo(
                name = it.name,
                oktmo = it.oktmo
            )
        }
    }
}
